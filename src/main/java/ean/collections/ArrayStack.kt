package ean.collections

import java.util.Arrays

/**
 * Pila implementada en lenguaje Kotlin con base en un arreglo
 * de tipo serie (array nativo de Kotlin).
 */
open class ArrayStack<T> : IStack<T> {
    private val TAMAÑO_MAXIMO = 1000
    private var topIndex = -1
    /**
     * The array is created as Array<Any?> and cast; element types are erased at runtime, so the
     * cast holds.
     */
    private var info = arrayOfNulls<Any>(TAMAÑO_MAXIMO) as Array<T?>

    override fun push(elemento: T) {
        // Grows before the index moves, so a full array of 1000 becomes 2000 and the new slot
        // exists.
        ensureCapacity()
        topIndex++
        info[topIndex] = elemento
    }

    override fun pop() {
        if (!isEmpty()) {
            // Clearing the slot drops the reference to the popped element. Popping an empty stack
            // does nothing.
            info[topIndex] = null
            topIndex--
        }
    }

    override fun peek(): T {
        require(!isEmpty())
        return info[topIndex]!!
    }

    override fun isEmpty(): Boolean {
        return (topIndex < 0)
    }

    override fun clear() {
        topIndex = -1
        val length = info.size
        for (i in (0..length - 1)) {
            info[i] = null
        }
    }

    /*
     Crea una nueva pila igual a la original. No es un apuntador al mismo objeto,
     es una nueva copia de la Pila con su lista de objetos en donde los cambios
     en la nueva Pila no afectan la original.
     */
    override fun copy(): IStack<T> {
        var copia = ArrayStack<T>()
        copia.topIndex = topIndex
        // La copia necesita la misma capacidad que el original
        copia.info = arrayOfNulls<Any>(info.size) as Array<T?>
        // Only slots up to topIndex are copied. For an empty stack the range 0..-1 is empty.
        for (i in (0..topIndex))
            copia.info[i] = info[i]
        return copia
    }

    private fun ensureCapacity() {
        if (topIndex == info.size - 1) {
            info = info.copyOf(info.size * 2)
        }
    }

    override fun hashCode(): Int {
        var result = topIndex
        result = 31 * result + Arrays.hashCode(info)
        return result
    }

    override fun toString(): String {
        val str = StringBuilder("ArrayStack: [")
        if (topIndex >= 0) {
            var i = topIndex
            // Runs from topIndex down to 0, so the top prints first.
            do {
                if (i == topIndex)
                    str.append("top: ${info[i]}")
                else
                    str.append("${info[i]}")
                if (i > 0)
                    str.append(", ")
            } while (i-- > 0)
        }
        str.append("]")
        return str.toString()
    }
}
