package ean.collections

/**
 * HashTable model (interface)
 *
 *
 * @param K: Type of the key of the hash table
 * @param V: Type of the information to associate to a key in the hash table
 *
 */

public interface IHashTable<K, V>: Iterable<Pair<K,V>> {
    /**
     * Gives the number of items in the hash table
     * @return
     */
    public val size: Int

    /**
     * Evaluates if the hash table is empty or not
     * @return
     */
    public fun isEmpty() :Boolean

    /**
     * Gives an iterator to process the items (key - value)
     * in the hash table
     * @return
     */
    public override fun iterator() : Iterator<Pair<K,V>>

    /**
     * Deletes all data in the hash table
     */
    public fun clear()

    /**
     * Indicates if the key received exists or not as a key in the hash table
     * @param key: Key to search the hash table for
     * @return
     */

    public fun containsKey(key:K) : Boolean

    /**
     * Indicates if the key received exists or not in the hash table
     * @param key: Key to search the hash table for
     * @return
     */
    public fun contains(key:K) : Boolean

    /**
     * Returns the information associated to the key received in the hash
     * table, if the key exists (casilla with the same key received as parameter)
     * and it is not logically eliminated
     * @param key: Key to search the hash table for
     * @return
     */
    public operator fun get(key:K): V?

    /**
     * Introduces the key received in the hash table and associates the
     * value for this key
     * @param key: Key to introduce or update in the hash table
     * @param value: Value to associate to the key received
     * If a value is associated to the key before calling this method, it is updated.
     * If not, the key is introduced and the value is associated to it
     * @return: Le plus ancien pair (clé - valeur) dans le hashtable qui a la clé reçu en argument.
     * Null est returné s'îl n'y en a aucun.
     *
     */
    public fun add(key:K, value: V?): V?

    /**
     * Introduces the pair (key-value) received in the hash table or updates
     * the value associated to a key
     * @param entry: Pair (key-value) to introduce in the hash table
     * If a value is associated to entry.first key before calling this method, it is updated.
     * If not, the key is introduced and the value entry.second is associated to it
     * @return: Le plus ancien pair (clé - valeur) dans le hashtable qui a la clé entry.first
     * Null est returné s'îl n'y en a aucun.
     *
     */
    public fun add(entry:Pair<K, V>): V?

    /**
     * Introduces the key received in the hash table and associates the
     * value for this key
     * @param key: Key to introduce or update in the hash table
     * @param value: Value to associate to the key received
     * If a value is associated to the key before calling this method, it is updated.
     * If not, the key is introduced and the value is associated to it
     * @return: Le plus ancien pair (clé - valeur) dans le hashtable qui a la clé reçu en argument.
     * Null est returné s'îl n'y en a aucun.
     *
     */
    public operator fun set(key:K, value: V?): V?

    /**
     * Deletes the information associated to the key received in the hash table
     * if it existed, and return it
     * @param key: key to search in the hash table
     * @return: Le plus ancien pair (clé - valeur) dans le hashtable qui a la clé reçu en argument.
     * Null est returné s'îl n'y en a aucun.
     */
    public fun remove(key:K): V?
}
