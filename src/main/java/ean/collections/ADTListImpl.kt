package ean.collections

/**
 * Lista basada en arreglo
 *
 * Esta función se encarga de Convertir un array en un ArrayList
 * @param elements : elementos a convertir en ArrayList
 * @return ArrayList
 */
fun <E> asArrayList(elements: Array<E>) : ArrayList<E> {
    val result = ArrayList<E>()
    // Copying follows index order, so the list matches the array; an empty array yields an empty
    // list.
    for (i in elements.indices) {
        val elem = elements[i]
        result.add(elem)
    }
    return result
}

/**
 * Lista enlazada
 *
 * Esta función se encarga de Convertir un array en un LinkedList
 * @param elements : elementos a convertir en LinkedList
 * @return LinkedList
 */
fun <E> asLinkedList(elements: Array<E>) : LinkedList<E> {
    val result = LinkedList<E>()
    // Elements keep array order; an empty array gives an empty list.
    for (i in elements.indices) {
        val elem = elements[i]
        result.add(elem)
    }
    return result
}
