/*
 * Tests that run the collection classes and print their results, covering TArray, Utils.parse, bit
 * arrays, LineReader, the hash table, the dictionary and THeap. Only pruebaDictionario checks
 * outcomes with assertions. The other tests pass unless a call throws.
 */
package ean.collections

import ean.io.LineReader
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import org.junit.jupiter.api.Test

class Pruebas {

    @Test
    fun pruebaArreglos() {
        val a = TArray<Int>(10)
        for (i in 0 until a.size) {
            // Every slot is filled first, so no null slot is left when the array is printed.
            a[i] = i
        }
        println(a)
    }

    @Test
    fun pruebaParse() {
        var expresion = "{[2 * 3] / (4 - 2)} + {5 * 6}}"
        var res = Utils.parse(expresion)
        println(res)

        expresion = "(a - b * c) / (d * e ^ f % g + h)"
        res = Utils.parse(expresion)
        println(res)
    }

    @Test
    fun pruebaBitArray() {
        val bits = 127.toBitArray()
        println("Bits = $bits")
        bits[0] = false
        println("Bits = ${bits.toInt()}, ${bits.size}")
    }

    @Test
    fun pruebaLeerLineas() {
        // The path is resolved against the working directory, so the test must run from the
        // project root.
        val lr = LineReader("src/test/resources/lineas.txt")
        var i = 1
        lr.forEach { linea ->
            println("$i: $linea")
            i++
        }
        // The reader is closed only after forEach has consumed every line.
        lr.close()
    }

    @Test
    fun pruebaHashing() {
        val th: IHashTable<String, Int> = TDynamicHashTable()
        th["uno"] = 1
        th["dos"] = 2
        th["tres"] = 3
        th["cuatro"] = 4
        println("Tam de la tabla ${th.size} - ${th["tres"]}")
        th.forEach { (llave, elem) ->
            println("$llave - $elem")
        }
    }

    @Test
    fun pruebaDictionario() {
        val dict = emptyDictionary<Int, Int>()
        dict.put(1, 0)
        dict.put(10, 11)
        dict.put(11, 12)
        dict.remove(1)
        // Three distinct keys were inserted and one was removed, so two remain.
        assertEquals(2, dict.size)
        dict.remove(10)
        assertEquals(1, dict.size)
        // A removed key must read as null, and the surviving key 11 must still be found.
        assertNull(dict.get(10))
        assertNotNull(dict.get(11))
    }

    @Test
    fun pruebaHeap() {
        val heap = THeap<Int>()
        heap.add(4)
        heap.add(8)
        heap.add(7)
        heap.add(1)
        heap.add(3)
        println("Peso = ${heap.weight}")
        println("Altura = ${heap.height}")
        println("Elementos = ${heap.toList()}")
        heap.removeMin()
        // The list is printed before and after removeMin so the two outputs can be compared.
        println("Elementos = ${heap.toList()}")

    }

}
