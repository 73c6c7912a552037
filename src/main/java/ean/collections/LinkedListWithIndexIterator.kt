package ean.collections

/**
 * Clase para poder recorrer la lista con indice
 *
 * @param outer Un elemento de la clase exterior
 */
class LinkedListWithIndexIterator<T>( private val outer: LinkedListWithIndexClosure<T>): Iterator<IndexedValue<T>>{

    /**
     * Nodo que será el encargado de traer la información
     */
    private var nodo = outer.list.head

    /**
     * Índice del elemento que se retorna
     */
    private var indx = 0

    /**
     * Devuelve verdadero mientras todavia hay nodos de la lista que se están
     * apuntando
     */
    override operator fun hasNext(): Boolean = nodo != null

    /**
     * Obtengo el siguiente elemento y avanzo el apuntador
     */
    override operator fun next(): IndexedValue<T>  {

        // Calling next() once hasNext() is false throws here. The index is read before it
        // advances, so the first element gets index 0.
        var elem = nodo!!.info
        nodo = nodo?.next
        indx++

        return IndexedValue(indx-1, elem)

    }

}
