package ean.collections

/**
 * Implementación de una cola utilizando un TArray como estrcutura de respaldo.
 * @param T El tipo de elementos que almacena la cola.
 * @constructor Inicializa una TArrayQueue con una capacidad inicial por defecto de 100.
 */
open class TArrayQueue<T> : IQueue<T> {
    private val DEFAULT_INITIAL_CAPACITY = 100

    /**
     * The array is a ring. frontIndex holds the oldest element, backIndex the next free slot, and
     * both wrap modulo the capacity.
     */
    private var queue = TArray<T>(DEFAULT_INITIAL_CAPACITY)
    private var frontIndex = 0
    private var backIndex = 0

    /** Número de elementos almacenados actualmente en la cola. */
    private var count = 0

    override val isEmpty: Boolean
        get() = count == 0

    override val front: T
        get() {
            require(!isEmpty) { "No es posible obtener el frente de una cola vacía!" }
            return queue[frontIndex]!!
        }

    override fun enqueue(element: T) {
        ensureCapacity()

        queue[backIndex] = element
        // With capacity 100, a backIndex of 99 wraps to 0.
        backIndex = (backIndex + 1) % queue.size
        count++
    }

    override fun dequeue(): T {
        require(!isEmpty) { "La cola está vacía!" }
        val front = queue[frontIndex]!!
        // The slot is cleared so the array does not keep removed elements alive.
        queue[frontIndex] = null
        frontIndex = (frontIndex+1) % queue.size
        count--
        return front
    }

    override fun copy(): IQueue<T> {
        // The indices can be copied as they are because the copied array keeps the same capacity.
        val result = TArrayQueue<T>()
        result.frontIndex = this.frontIndex
        result.backIndex = this.backIndex
        result.count = this.count
        // Copia el arreglo completo, incluidas las posiciones vacías
        result.queue = this.queue.copy()
        return result
    }

    override fun clear() {
        frontIndex = 0
        backIndex = 0
        count = 0
        for (i in 0 until queue.size) {
            queue[i] = null
        }
    }

    /**
     * Duplica la capacidad de la cola si su capacidad está al límite.
     * Reubica los elementos existentes en el nuevo arreglo.
     */
    private fun ensureCapacity() {
        // A full queue has frontIndex equal to backIndex. Elements are copied in queue order,
        // unwrapping the ring. With capacity 4 and front 2, slots 2, 3, 0, 1 land in 0..3 of an
        // 8-slot array, and then front is 0 and back is 4.
        if (count == queue.size) {// Revisar tamaño del queue
            val oldQueue = queue
            val oldSize = oldQueue.size
            queue = TArray(2 * oldSize)
            for (i in 0 until count) {
                queue[i] = oldQueue[frontIndex]
                frontIndex = (frontIndex + 1) % oldSize
            }
            frontIndex = 0
            backIndex = count
        }
    }

    override fun toString(): String {
        val str = StringBuilder("TArrayQueue: [")
        var index = frontIndex

        for (i in 0 until count) {
            if (i == 0) {
                str.append("top: ${queue[index]}")
            } else {
                str.append("${queue[index]}")
            }
            if (i != count - 1) {
                str.append(", ")
            }
            index = (index + 1) % queue.size
        }
        str.append("]")

        return str.toString()
    }

    override fun hashCode(): Int {
        // The walk starts at the front in the same order as equals, so equal queues get equal
        // hashes.
        var result = count
        var index = frontIndex
        for (i in 0 until count) {
            result = 31 * result + queue[index].hashCode()
            index = (index + 1) % queue.size
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TArrayQueue<*>

        if (count != other.count) return false

        // Each ring is walked from its own front, so queues with different capacities or starting
        // slots can still be equal.
        var i = 0
        var index1 = this.frontIndex
        var index2 = other.frontIndex
        while (i < count) {
            if (this.queue[index1] != other.queue[index2]) {
                return false
            }
            index1 = (index1 + 1) % this.queue.size
            index2 = (index2 + 1) % other.queue.size
            i++
        }
        return true
    }
}

typealias ArrayQueue<T> = TArrayQueue<T>
