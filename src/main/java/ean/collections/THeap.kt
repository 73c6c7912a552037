/*
 * Keeps a binary min-heap in a TArray, where peso counts the filled slots at the front and slot 0
 * holds the smallest element. add sifts a new element up toward the root. remove finds its target
 * by a linear scan and fills the hole with the last element. It then calls reheap to sift that
 * element down and also sifts it up, because the moved element may belong on either side.
 * Iteration, contains, getMax and toList all walk slots 0 until peso in array order, not in sorted
 * order.
 */
package ean.collections

import kotlin.math.pow

class THeap<T : Comparable<T>>() : Iterable<T> {

    private val INIT_SIZE = 20
    private val DELTA_SIZE = 20

    private var elementos: TArray<T?>
    private var peso: Int = 0

    constructor(capacity: Int) : this() {
        this.elementos = TArray<T?>(capacity)
    }

    init {
        this.elementos = TArray<T?>(INIT_SIZE)
    }

    val root: T?
        get() {
            return if (peso > 0) elementos[0] else null
        }


    fun add(element: T) {
        if (peso == elementos.size) {
            elementos.expandSize(elementos.size + DELTA_SIZE)
        }
        peso++
        var nuevo = peso - 1
        // Parent index of a slot: for nuevo = 4, padre = 5 / 2 - 1 = 1.
        var padre = (nuevo + 1) / 2 - 1
        if (peso == 1) {
            padre = 0
        }

        // Each parent larger than the new element is shifted down one level instead of swapped,
        // and the new element is written only once, into the final hole.
        while (padre >= 0 && nuevo > 0 && element < elementos[padre]!!) {
            elementos[nuevo] = elementos[padre]
            nuevo = padre
            padre = (nuevo + 1) / 2 - 1
        }
        elementos[nuevo] = element
    }

    fun remove(element: T): T? {
        if (peso > 0) {
            var posEliminado = -1
            var cont = 0
            // The scan stops at the first equal element, so with duplicates the lowest index is
            // removed, and removeMin's search ends at slot 0.
            while (posEliminado == -1 && cont < peso) {
                if (elementos[cont] == element) {
                    posEliminado = cont
                }
                cont++
            }
            var eliminado: T? = null
            if (posEliminado != -1) {
                eliminado = elementos[posEliminado]
                if (posEliminado < peso - 1) elementos[posEliminado] = elementos[peso - 1] //ojo null
                elementos[peso - 1] = null
                peso--
                if (posEliminado < peso) {
                    reheap(posEliminado)
                    // el elemento que llegó puede ser menor que su nuevo padre: se sube
                    var hijo = posEliminado
                    while (hijo > 0 && elementos[hijo]!! < elementos[(hijo - 1) / 2]!!) {
                        val padre = (hijo - 1) / 2
                        val temp = elementos[padre]
                        elementos[padre] = elementos[hijo]
                        elementos[hijo] = temp
                        hijo = padre
                    }
                }
            }
            return eliminado
        }
        return null
    }

    operator fun contains(elem: T): Boolean {
        for (i in 0 until peso) {
            if (elem == elementos[i]!!) {
                return true
            }
        }
        return false
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T>
        {
            var pos = 0;

            override fun hasNext(): Boolean = pos < this@THeap.peso

            override fun next(): T {
                return this@THeap.elementos[pos++]!!
            }
        }
    }

    val height: Int get() {
        var cont = 0
        // Counts the levels of a complete tree: peso 7 passes 1, 2 and 4 and stops at 8, giving 3,
        // while an empty heap gives 0.
        while (2.0.pow(cont) <= peso) {
            cont++
        }
        return cont
    }

    val weight: Int get() = peso

    /**
     * A min-heap puts no order on its maximum, so every filled slot is compared.
     */
    fun getMax(): T? {
        var mayor: T? = null
        if (peso > 0) {
            mayor = elementos[0]

            for (i in 0 until peso) {
                if ((elementos[i]!!) > mayor!!) {
                    mayor = elementos[i]
                }
            }
        }
        return mayor
    }

    fun getMin(): T? {
        return if (peso > 0) elementos[0] else null
    }

    fun removeMin(): T? {
        if(peso > 0) {
            val menor: T = elementos[0]!!
            return remove(menor)
        }
        return null
    }

    fun clear() {
        // Only filled slots are nulled, and the range 0..peso - 1 is empty when peso is 0.
        for (i in 0..peso - 1) {
            elementos[i] = null
        }
        peso = 0
    }

    fun toList(): IList<T> {
        val res = TList<T>()
        for (i in 0..peso - 1) {
            res.add(elementos[i]!!)
        }
        return res;
    }

    // reordena segun criterio del THeap
    fun reheap(index: Int) {
        var indice = index
        var terminado: Boolean = false
        var elemento: T? = elementos[indice]
        // The left child index is 2 * index + 1, so index 1 compares children 3 and 4.
        var menor = 2 * (indice + 1) - 1
        while (!terminado && menor < peso) {
            val menorDerecho = menor + 1
            if (menorDerecho < peso && elementos[menorDerecho]!! < elementos[menor]!!) {
                menor = menorDerecho
            }
            // The loop stops when the held element is no larger than its smaller child; children
            // move up into the hole, and the held element is written only once, after the loop.
            if (elemento!! > elementos[menor]!!) {
                elementos[indice] = elementos[menor]
                indice = menor
                menor = 2 * (indice + 1) - 1
            } else {
                terminado = true
            }
        }
        elementos[indice] = elemento
    }
}
