/*
 * Stores key-value pairs as DictionaryEntry objects in an AVLTree that orders them only by key.
 * Keys are compared with the optional keyComparator, which the secondary constructor sets, or else
 * with the key's own Comparable; a key that is neither throws IllegalArgumentException at its
 * first comparison. Lookup, update and removal walk the tree's root/left/right subtrees
 * themselves, and only new insertions and final deletions go to the tree's add and remove. The
 * keys, values and pair iterators each wrap the tree's inorderIterator.
 */
package ean.collections

/**
 * An implementation of [IDictionary] based on [AVLTree] structure.
 */
open class DictionaryTree<Key, Value>() : IDictionary<Key, Value> {

    /**
     * An optional comparator for [Key] values; the keys' own [Comparable.compareTo] is used if no comparator is provided
     */
    private var keyComparator: Comparator<Key>? = null

    data class DictionaryEntry<Key, Value> (
            var key: Key,
            var value: Value
    ) {
        // Entries are compared by identity so that removal targets the exact node found
        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    /**
     * Looks only at keys, so the value of a probe entry never affects ordering.
     */
    private var comparador = object : Comparator<DictionaryEntry<Key, Value>> {
        override fun compare(x: DictionaryEntry<Key, Value>?, y: DictionaryEntry<Key, Value>?): Int {
            if (x==null || y==null) throw NullPointerException()
            // keyComparator is read on every call rather than captured, so the value the secondary
            // constructor assigns after dict is built still applies.
            return keyComparator?.let {
                it.compare(x.key, y.key)
            } ?: kotlin.run {
                when (x.key) {
                    is Comparable<*> -> (x.key as Comparable<Key>).compareTo(y.key)
                    else -> throw IllegalArgumentException("Imposible de hace comparaciones con las llaves!")
                }
            }
        }
    }
    /**
     * The tree is built during primary construction, before any secondary constructor body runs.
     */
    private val dict = AVLTree(comparador)

    constructor (keyComparator: Comparator<Key>) : this() {
        this.keyComparator = keyComparator
    }

    /**
     * Creates an object implementing [Iterator<Key>] wrapping the [dict]
     */
    override val keys: Iterator<Key> get() {
        // Each read of keys returns a new iterator that starts over from the tree's in-order
        // traversal.
        return object : Iterator<Key> {
            private val iter = dict.inorderIterator
            override fun hasNext(): Boolean = iter.hasNext()
            override fun next(): Key = iter.next().key
        }
    }

    /**
     * Creates an object implementing [Iterator<Value>] wrapping the [dict]
     */
    override val values: Iterator<Value> get() {
        return object : Iterator<Value> {
            private val iter = dict.inorderIterator
            override fun hasNext(): Boolean = iter.hasNext()
            override fun next(): Value = iter.next().value
        }
    }

    override val size: Int get() = dict.size

    override fun isEmpty(): Boolean = dict.isEmpty

    override fun clear() = dict.clear()

    @Suppress("UNCHECKED_CAST")
    override fun containsKey(key: Key): Boolean = dict.contains(DictionaryEntry(key, null as Value))

    override fun contains(key: Key): Boolean = containsKey(key)

    override fun iterator(): Iterator<Pair<Key, Value>> = object : Iterator<Pair<Key, Value>> {
        private val iter = dict.inorderIterator
        override fun hasNext(): Boolean = iter.hasNext()
        override fun next(): Pair<Key, Value> = iter.next().run { Pair(key, value) }
    }

    /**
     * Compares keys either by [keyComparator] if any is provided,
     * or using the builtin [Comparable<Key>] compareTo method.
     */
    private fun compareKeys(key1: Key, key2: Key) =
        when {
            keyComparator != null -> keyComparator!!.compare(key1, key2)
            key1 is Comparable<*> -> (key1 as Comparable<Key>).compareTo(key2)
            else -> throw IllegalArgumentException("Imposible de hace comparaciones con las llaves!")
        }

    /**
     * Descends one subtree per step: with root key 5 and key 7, compareKeys(5, 7) < 0 leads to the
     * right subtree. Returns null when an empty subtree is reached.
     */
    operator override fun get(key: Key): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        while (!nodo.isEmpty) {
            when {
                compareKeys(nodo.root.key, key) == 0 -> return nodo.root.value
                compareKeys(nodo.root.key, key) < 0 -> nodo = nodo.right
                else -> nodo = nodo.left
            }
        }
        return null
    }

    /**
     * An existing key keeps its node, gets its value replaced and returns the old value. A new key
     * returns null, which a stored null value also returns.
     */
    override fun put(key: Key, value: Value): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        var resp: Value? = null

        while (!nodo.isEmpty) {
            val cmp = compareKeys(nodo.root.key, key)
            when {
                cmp == 0 -> {
                    resp = nodo.root.value
                    nodo.root.value = value
                    break
                }
                cmp < 0 -> nodo = nodo.right
                cmp > 0 -> nodo = nodo.left
            }
        }
        // Only empty when the loop ended without a match, because the break leaves nodo on the
        // matched node.
        if (nodo.isEmpty)
            dict.add(DictionaryEntry(key, value))
        return resp
    }

    override fun put(entry: Pair<Key, Value>): Value? = put(entry.first, entry.second)

    override fun set(key: Key, value: Value): Value? = put(key,value)

    /**
     * Finds the stored entry by key first, so the tree removes that node and its value can be
     * returned.
     */
    override fun remove(key: Key): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        var elem: DictionaryEntry<Key, Value>? = null

        while (!nodo.isEmpty) {
            val cmp = compareKeys(nodo.root.key, key)
            when {
                cmp == 0 -> {
                    elem = nodo.root
                    break
                }
                cmp < 0 -> nodo = nodo.right
                cmp > 0 -> nodo = nodo.left
            }
        }

        if(elem!=null){
            dict.remove(elem)
            return elem.value
        }
        return null
    }
}
