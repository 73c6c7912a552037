/*
 * Groups factories that return TLinkedList: of adds the given values in order, and empty gives a
 * new empty list. The two converters copy a Kotlin List or MutableList element by element in
 * iteration order.
 */
package ean.collections

object Lists {
    fun <E> of(vararg elements:E):TLinkedList<E>{
        val result = TLinkedList<E>()
        for(elem in elements){
            result.add(elem)
        }
        return result
    }
    fun <E> empty():TLinkedList<E>{
        return TLinkedList<E>()
    }

    fun <E> convertMutableListToIList(list: MutableList<E>): IList<E> {
        val result = empty<E>()
        for(elem in list){
            result.add(elem)
        }
        return result
    }
    fun <E> convertInmutableListToIList(list: List<E>): IList<E> {
        val result = empty<E>()
        for(elem in list){
            result.add(elem)
        }
        return result
    }
}
