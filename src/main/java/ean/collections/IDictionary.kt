package ean.collections

/**
 * Dictionary model (interface)
 *
 *
 * @param Key: Type of the keys of the dictionary
 * @param Value: Type of the information to associate to a key in the dictionary
 */

public interface IDictionary<Key, Value>: Iterable<Pair<Key,Value>> {

    /**
     * Gives an iterator to process the keys of the interface
     * @return
     */
    public val keys: Iterator<Key>

    /**
     * Gives an iterator to process the values of the interface
     * @return
     */
    public val values: Iterator<Value>

    /**
     * Gives the number of items in the dictionary
     * @return
     */
    public val size: Int

    /**
     * Evaluates if the dictionary is empty or not
     * @return
     */
    public fun isEmpty():Boolean

    /**
     * Gives an iterator to process the pairs keys-values
     * in the dictionary
     * @return
     */
    public override operator fun iterator(): Iterator<Pair<Key,Value>>

    /**
     * Deletes all data in the dictionary
     */
    public fun clear()

    /**
     * Indicates if the key received exists or not in the dictionary
     * @param key: Key to search the dictionary for
     * @return
     */
    public fun containsKey(key: Key):Boolean

    /**
     * Indicates if the key received exists or not in the dictionary
     * @param key: Key to search the dictionary for
     * @return
     */
    public fun contains(key: Key):Boolean

    /**
     * Returns the information associated to the key received in the dictionary, if the
     * key exists in the dictionary
     * @param key: key to search the dictionary for
     * @return
     */
    public operator fun get(key: Key):Value?

    /**
     * Introduces the pair received in the dictionary and returns the previous value for the key
     * received if it existed.
     * @param entry: key to search in the dictionary
     * @return
     */
    public fun put(entry:Pair<Key, Value>): Value?

    /**
     * Introduces the key received in the dictionary and the value received (associated to the key)
     * then returns the previous value for the key received if it existed.
     * @param key: key to search in the dictionary
     * @param value: new or updated value for the key received
     * @return
     */
    public fun put(key:Key, value: Value): Value?

    /**
     * Introduces the key received in the dictionary and the value received (associated to the key)
     * then returns the previous value for the key received if it existed.
     * @param key: key to search in the dictionary
     * @param value: new or updated value for the key received
     * @return
     */
    public fun add(key:Key, value: Value): Value? {
        // add is the same as put; it returns the previous value, or null when the key was absent.
        // When Value is itself nullable, a null result cannot tell a missing key from a stored
        // null.
        return put(key, value)
    }

    /**
     * Introduces the pair received in the dictionary and returns the previous value for the key
     * received if it existed.
     * @param entry: key to search in the dictionary
     * @return
     */
    public fun add (entry: Pair<Key, Value>): Value? {
        // This is the Pair form of add and behaves exactly like put(entry).
        return put(entry)
    }

    /**
     * Introduces the key received in the dictionary and the value received (associated to the key)
     * then returns the previous value for the key received if it existed.
     * @param key: key to search in the dictionary
     * @param value: new or updated value for the key received
     * @return
     */
    public operator fun set(key:Key, value: Value): Value?

    /**
     * Deletes the information associated to the key received in the dictionary
     * if it existed, and return it
     * @param key: key to search in the dictionary
     * @return
     */
    public fun remove(key:Key): Value?
}
