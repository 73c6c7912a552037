/*
 * Each call returns a new empty TDictionaryTree, exposed only as IDictionary.
 */
package ean.collections

public fun <K,V> emptyDictionary(): IDictionary<K,V>{
        return TDictionaryTree<K,V>()
}
