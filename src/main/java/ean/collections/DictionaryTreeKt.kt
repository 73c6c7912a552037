/*
 * Offers emptyDictionary, an empty String-keyed DictionaryTree.
 */
@file:JvmName("DictionaryTreeKt")

package ean.collections

fun <V> emptyDictionary(): IDictionary<String,V> = DictionaryTree()
