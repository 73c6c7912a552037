package ean.collections

/**
 * Clase genérica de pilas (stacks) implementada con vectores.
 *
 * @property TAMAÑO_MAXIMO Es el tamaño inicial del vector en el que se almacenarán los datos
 */
open class TArrayStack<T> : IStack<T>{
    private val TAMAÑO_MAXIMO = 1000

    /**
     * -1 marks an empty stack; slots above topIndex are always kept null.
     */
    private var topIndex = -1
    private var info = TArray<T>(TAMAÑO_MAXIMO)

    /**
     * Apila un elemento en el tope de la pila.
     */
    override fun push(elemento: T) {
        // ¿Es necesario expandir el vector?
        ensureCapacity();

        // Actualiza el índice del tope
        topIndex++

        // Coloca el elemento
        info[topIndex] = elemento
    }

    /**
     * Desapila el elemento tope de la pila.
     */
    override fun pop() {
        if (!isEmpty()) {
            // Clearing the slot drops the array's reference to the popped element; popping an
            // empty stack does nothing.
            info[topIndex] = null
            topIndex--
        }
    }

    /**
     * Devuelve el elemento tope de la pila.
     */
    override fun peek(): T {
        // Fails with IllegalArgumentException on an empty stack instead of returning null.
        require(!isEmpty())
        return info[topIndex]!!
    }

    /**
     * Comprueba si la pila está vacía.
     */
    override fun isEmpty(): Boolean {
        return topIndex < 0
    }

    /**
     * Vacía la pila.
     */
    override fun clear() {
        topIndex = -1

        for (i in info.indices) {
            info[i] = null
        }
    }

    /**
     * Crea una copia de la pila.
     */
    override fun copy(): IStack<T> {
        val copia = TArrayStack<T>()
        // Copia el tope
        copia.topIndex = this.topIndex
        // Same capacity as the source, so indices 0..topIndex always fit.
        copia.info = TArray(info.size)

        // Copia la información
        for (i in 0..topIndex) {
            copia.info[i] = info[i]
        }

        return copia
    }

    /**
     * Comprueba si el tamaño del vector es suficiente.
     * En caso negativo, expande el vector.
     */
    private fun ensureCapacity() {
        if (topIndex == info.size - 1) {
            info.expandSize()
        }
    }

    override fun hashCode(): Int {
        var result = topIndex
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        val str = StringBuilder("ArrayStack: [")
        // Prints from top to bottom: pushing 1 then 2 gives "ArrayStack: [top: 2, 1]".
        for (i in topIndex downTo 0) {
            if (i == topIndex) str.append("top: " + info[i])
            else str.append(info[i])
            if (i > 0) str.append(", ")
        }
        str.append("]")
        return str.toString()
    }
}
