@file:JvmName("DictionaryTreeKt")

package ean.collections

fun <K,V> emptyDictionary(): IDictionary<K,V> = DictionaryTree()
