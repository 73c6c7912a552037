/*
 * A fixed-capacity array whose slots start as null and whose indexed reads and iteration require
 * each visited slot to be set. Growth happens only by replacing the backing array, either in place
 * through expandSize or in a new instance through copy. Equality and hashing depend on every
 * slot's content, empty slots included.
 */
package ean.collections

/**
 * Clase que implementa un arreglo clásico (como los que proporciona otros lenguajes de programación), pero manteniendo
 * una sintaxis similar a la de la clase ArrayList o TArrayList.
 */
class TArray<T>(initialCapacity: Int) {
    /**
     * The capacity stays fixed until expandSize or a copy replaces this array.
     */
    private var data: Array<T?> = arrayOfNulls<Any?>(initialCapacity) as Array<T?>

    operator fun get(index: Int): T {
        // Reading a slot that was never set, or was set to null, throws NullPointerException here.
        return data[index]!!
    }

    operator fun set(index: Int, value: T?) {
        data[index] = value
    }

    val size: Int
        get() = data.size

    operator fun iterator(): Iterator<T> {
        return object:Iterator<T> {
            private val it = data.iterator()
            override fun hasNext(): Boolean {
                return it.hasNext()
            }

            override fun next(): T {
                // Iteration visits every slot up to capacity, not just the filled ones, so one
                // null slot makes it throw.
                return it.next()!!
            }
        }
    }

    val indices: IntRange
        get() = 0..size - 1

    fun copy():TArray<T> {
        val resultado = TArray<T>(data.size)
        resultado.data = this.data.copyOf()
        return resultado
    }

    fun copy(newSize: Int):TArray<T> {
        val resultado = TArray<T>(newSize)
        // copyOf truncates when newSize is smaller and pads with nulls when it is larger.
        resultado.data = this.data.copyOf(newSize)
        return resultado
    }

    fun expandSize(newSize: Int=-1) {
        var finalSize = newSize
        if (finalSize <= 0) {
            // Any value of zero or less doubles the capacity, for example 10 becomes 20.
            finalSize = data.size*2
        }
        data = data.copyOf(finalSize)
    }

    override fun toString(): String {
        val str = StringBuilder("TArray: [")
        for (i in 0 until data.size) {
            str.append(data[i])
            if (i!=data.size-1) {
                str.append(", ")
            }
        }
        str.append("]")
        return str.toString()
    }

    override fun hashCode(): Int = this.data.contentHashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TArray<*>

        // Null slots count in the comparison, so arrays of different capacity are never equal.
        if (!(data contentEquals other.data)) return false

        return true
    }
}
