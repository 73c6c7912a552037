package ean.collections

/**
 * Una lista implementada sobre un arreglo. Provee métodos para manipular los contenidos mas comunes
 * en listas.
 */
open class TArrayList<T> : IList<T> {

    private val TAMAÑO_MAXIMO = 1000
    private var tam: Int = 0
    /**
     * Storage starts at 1000 slots, and only the first tam of them belong to the list.
     */
    private var info: Array<T?> = arrayOfNulls<Any?>(TAMAÑO_MAXIMO) as Array<T?>

    /**
     * Constructor vacío.
     */
    constructor():super()

    /**
     * Constructor por copia, por conveniencia
     * @param elements lista de elementos a agregar
     */
    constructor(elements: IList<T>) : this() {
        this.tam = 0
        this.info = arrayOfNulls<Any?>(TAMAÑO_MAXIMO) as Array<T?>
        for (elem in elements) {
            add(elem)
        }
    }

    /**
     * Constructor variádido, por conveniencia
     * @param elements lista de elementos a agregar
     */
    constructor(vararg elements: T):this() {
        for (elem in elements) {
            add(elem)
        }
    }

    /**
     * Verifica si la lista está vacía.
     * @return Falso si el tam > 0, verdadero en cualquier otro caso.
     */
    override fun isEmpty(): Boolean {
        return tam == 0
    }

    /**
     * Obtiene el tamaño de la lista.
     * @return un entero con el número de elementos que contiene la lista.
     */
    override val size: Int
        get() = tam

    /**
     * Verifica si la lista contiene un elemento, es decir, si existe al menos una ocurrencia del mismo elemento.
     * @param element el elemento a verificar.
     * @return Verdadero si el elemento existe al menos una vez, falso en cualquier otro caso.
     */
    override fun contains(element: T): Boolean {
        return indexOf(element) >= 0
    }

    /**
     * Verifica que al expandir la lista, haya espacio suficiente para agregar uno o más elementos más.
     */
    private fun ensureCapacity() {
        // When every slot is in use the array doubles, e.g. 1000 to 2000, so the next write always
        // has room.
        if (tam == info.size) {
            info = info.copyOf(info.size*2)
        }
    }

    /**
     * Agrega un elemento a la lista en la siguiente posición libre (al final de la lista).
     * @param element el elemento a agregar.
     */
    override fun add(element: T) {
        ensureCapacity()
        // tam is the write index and is incremented only after the element is stored.
        info[tam++] = element
    }

    /**
     * Agrega un elemento a la lista en la posición inicial. Esto implicada realizar un desplazamiento
     * de todos los elementos de igual manera, por lo que usarlo constantemente desencadena una baja velocidad
     * de ejecución del programa.
     * @param element el elemento a agregar.
     */
    override fun addToHead(element: T) {
        // Capacity is ensured first because the shift writes into info[tam], one past the last
        // element.
        ensureCapacity()
        for (i in tam downTo 1) {
            info[i] = info[i-1]
        }
        info[0] = element
        tam++
    }

    /**
     * Agrega un elemento a la lista en la posición solicitada. Esto implicada realizar un desplazamiento
     * de todos los elementos, por lo que usarlo constantemente desencadena una baja velocidad
     * de ejecución del programa.
     * @param position la posición a insertar el nuevo valor.
     * @param element el elemento a agregar.
     */
    override fun add(position: Int, element: T) {
        ensureCapacity()
        // Shifting runs from the end toward position so no element is overwritten before it moves.
        // Inserting x at 1 in [a, b, c] moves c, then b, giving [a, x, b, c].
        for (i in tam downTo position+1) {
            info[i] = info[i-1]
        }
        info[position] = element
        tam++
    }

    /**
     * Elimina un elemento de la posición indicada. Esto implica realizar un desplazamiento de todos los elementos.
     * @param position la posición a elemineir.
     */
    override fun remove(position: Int) {
        // Elements after position move one place to the left, and tam then excludes the old last
        // slot.
        for (i in position..<tam-1) {
            info[i] = info[i+1]
        }
        tam--
    }

    /**
     * Elimina la primera ocurrencia de un elemento en la lista.
     * @param element elemento a eliminar.
     */
    override fun removeElement(element: T) {
        val pos = indexOf(element)
        if (pos>=0) {
            remove(pos)
        }
    }

    /**
     * Elimina todos los elmentos de una arreglo.
     */
    override fun clear() {
        // Every slot is nulled, not only the first tam, so the array keeps no references to
        // removed elements.
        for (i in info.indices) {
            info[i] = null
        }
        tam = 0
    }

    /**
     * Obtiene un elemento de una posición designada.
     * @param position la posición a obtener.
     * @return el elemento solicitado.
     */
    override operator fun get(position: Int): T {
        // Only a null slot is caught here, with NullPointerException. An index past the array's
        // capacity throws ArrayIndexOutOfBoundsException.
        return info[position]!!
    }

    /**
     * Obtiene el primer elemento de la secuencia.
     * @return el primer elemento de la lista.
     */
    override fun head(): T {
        return info[0]!!
    }

    /**
     * Ontiene todos los elemnetos, excepto el primero.
     * @return un nuevo TArrayList&lt;T&gt; con los elementos, excepto el primero.
     */
    override fun tail(): IList<T> {
        val result = TArrayList<T>()
        if (tam>0) {
            // An empty list or a single element gives an empty result.
            for (i in 1..<tam) {
                result.add(info[i]!!)
            }
        }
        return result
    }

    /**
     * Obtiene el indice de una posición en la lista, por lo que siempre, si el elemento existe,
     * estará entre 0 y tam-1.
     * @param element el elemento a buscar.
     * @return el indice del primer elemento o -1 si no existe.
     */
    override fun indexOf(element: T): Int {
        for(i in 0..<tam) {
            // == calls equals, so a distinct but equal object is found.
            if (info[i]==element) {
                return i
            }
        }
        return -1
    }

    /**
     * Obtiene el indice de la última ocurrencia de un elemento en la lista, por lo que siempre, si el elemento existe,
     * estará entre 0 y tam-1.
     * @param element el elemento a buscar.
     * @return el indice de la última ocurrencia del elemento
     */
    override fun lastIndexOf(element: T): Int {
        for(i in tam-1 downTo 0) {
            if (info[i]==element) {
                return i
            }
        }
        return -1
    }

    /**
     * Reemplaza un elemento en la lista en la posición indicada.
     * @param position la posición a sustituir.
     */
    override operator fun set(position: Int, element: T) {
        info[position] = element
    }

    /**
     * hasNext reads tam on each call, so it sees adds and removes made while iterating.
     */
    private inner class IteratorImpl : Iterator<T> {
        private var index = 0
        override fun hasNext(): Boolean {
            return index<tam
        }

        override fun next(): T {
            if (hasNext()) {
                return info[index++]!!
            } else {
                throw NoSuchElementException()
            }
        }
    }

    private inner class IndexedIteratorImpl : Iterator<IndexedValue<T>> {
        private var index = 0
        override fun hasNext(): Boolean {
            return index<tam
        }

        override fun next(): IndexedValue<T> {
            if (hasNext()) {
                val res = IndexedValue(index, info[index]!!)
                index++
                return res
            } else {
                throw NoSuchElementException()
            }
        }
    }

    override fun iterator(): Iterator<T> {
        return IteratorImpl()
    }

    override fun withIndex(): Iterable<IndexedValue<T>> {
        return object : Iterable<IndexedValue<T>> {
            override fun iterator(): Iterator<IndexedValue<T>> {
                return IndexedIteratorImpl()
            }
        }
    }

    override fun plus(otherList: IList<T>): IList<T> {
        // This list is copied first so that neither operand is changed.
        val result = TArrayList<T>(this)
        result.addAll(otherList)
        return result
    }

    override fun copy(): IList<T> {
        return TArrayList(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)return true
        // Any IList with the same elements in the same order counts as equal, whatever its
        // implementation.
        if (other !is IList<*>) return false
        if (size != other.size) return false
        for (i in indices) {
            if (this[i] != other[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Only the size is hashed. Equal lists always have the same size, so this stays consistent
        // with equals.
        return tam
    }

    override fun toString(): String {
        val res = StringBuffer("[")
        for(i in 0..<tam) {
            res.append(info[i])
            if (i!=tam-1) {
                res.append(", ")
            }
        }
        res.append("]")
        return "ArrayList(tam=$tam, info=$res)"
    }
}

typealias ArrayList<E> = TArrayList<E>
