/*
 * Builds lists by adding the vararg elements in order. With no arguments, TList gives the empty
 * TLinkedList that anEmptyList relies on.
 */
package ean.collections

fun <E>TList(vararg elements:E):TLinkedList<E>{
    val result = TLinkedList<E>()
    for(elem in elements){
        result.add(elem)
    }
    return result
}
fun <E> asArrayList(vararg elements: E):TArrayList<E>{
    val result = TArrayList<E>()
    for(elem in elements){
        result.add(elem)
    }
    return result
}

fun<E> newLinkedList(vararg elements:E):TLinkedList<E>{
    val result = TLinkedList<E>()
    for(elem in elements){
        result.add(elem)
    }
    return result
}
