/*
 * Exercises the list, stack, queue and bit-array types. checkList runs one fixed sequence of IList
 * operations, each step relying on the contents the previous one left, so it must receive an empty
 * list. The other tests cover position bounds, the list helper functions, stack LIFO order, queue
 * FIFO order across refills, and queue equality.
 */
package ean.collections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ListsTest {

    /** Las operaciones de [IList] que toda lista debe cumplir. */
    private fun checkList(lst: IList<Int>) {
        lst.add(5); lst.add(7); lst.addToHead(3); lst.add(1, 4)
        assertEquals(listOf(3, 4, 5, 7), lst.toList())
        lst[3] = 8
        lst.add(5)
        assertEquals(8, lst[3])
        // The list is now 3, 4, 5, 8, 5, so the first 5 is at index 2 and the last at index 4.
        assertEquals(2, lst.indexOf(5))
        assertEquals(4, lst.lastIndexOf(5))
        assertEquals(-1, lst.indexOf(9))
        lst.remove(0)
        lst.removeElement(8)
        assertEquals(listOf(4, 5, 5), lst.toList())
        // The copy must be equal but independent: adding 6 to it leaves the original as it was.
        val copia = lst.copy()
        assertEquals(lst, copia)
        copia.add(6)
        assertEquals(listOf(4, 5, 5), lst.toList())
        assertEquals(listOf(4, 5, 5, 4, 5, 5, 6), (lst + copia).toList())
        assertEquals(listOf(0 to 4, 1 to 5, 2 to 5), lst.withIndex().map { it.index to it.value })
    }

    @Test
    fun eachListFamilyKeepsItsElements() {
        checkList(LinkedList())
        checkList(TLinkedList())
        checkList(TArrayList())
        checkList(Lists.empty())
        assertEquals(listOf(1, 2, 3), asArrayList(arrayOf(1, 2, 3)).toList())
        assertEquals(listOf(1, 2, 3), asLinkedList(arrayOf(1, 2, 3)).toList())
        assertEquals(listOf(1, 2, 3), newLinkedList(1, 2, 3).toList())
        assertEquals(listOf(3, 2, 1), TList(1, 2, 3).backIterator().asSequence().toList())
        assertEquals(listOf(3, 2, 1), LinkedList(1, 2, 3).backIterator().asSequence().toList())
    }

    @Test
    fun linkedListsRejectPositionSize() {
        for (lst in listOf<IList<Int>>(LinkedList(1, 2), TList(1, 2))) {
            // Position 2 equals the size of a two-element list, so both reading and writing there
            // must throw IllegalArgumentException and leave the list unchanged.
            assertThrows<IllegalArgumentException> { lst[2] }
            assertThrows<IllegalArgumentException> { lst[2] = 9 }
            assertEquals(listOf(1, 2), lst.toList())
        }
    }

    @Test
    fun listOperations() {
        val lista = asLinkedList(arrayOf(8, 14, 11, 3, 15, 9, 6, 3))
        assertEquals(listOf(3, 15, 9, 6, 3), lista.filter { it % 3 == 0 }.toList())
        // Sorting leaves lista as it was: indexOfMax below still finds 15 at index 4, and
        // indexOfMin finds the first 3 at index 3.
        assertEquals(listOf(15, 14, 11), lista.sortDescending().take(3).toList())
        assertEquals(listOf(3, 3, 6), lista.sort().take(3).toList())
        // zip pairs elements by position and stops at the shorter list: 8+3, 14+4, 11+1, 3+1.
        assertEquals(listOf(11, 18, 12, 4), lista.zip(asLinkedList(arrayOf(3, 4, 1, 1))) { a, b -> a + b }.toList())
        assertEquals(4, lista.indexOfMax())
        assertEquals(3, lista.indexOfMin())
        val arreglo = lista.toArray()
        assertEquals(listOf(8, 14), listOf(arreglo[0], arreglo[1]))
        // foldRight on an Int visits the digits from the last one, so 1234 gives 4, 3, 2, 1;
        // forEach on 9870L likewise starts with the trailing 0.
        assertEquals(listOf(4, 3, 2, 1), 1234.foldRight(listOf<Int>()) { acc, d -> acc + d })
        val digitos = mutableListOf<Long>()
        9870L.forEach { digitos.add(it) }
        assertEquals(listOf(0L, 7L, 8L, 9L), digitos)
    }

    @Test
    fun stacksAreLifo() {
        for (pila in listOf<IStack<Int>>(ArrayStack(), LinkedStack(), TArrayStack(), TLinkedStack())) {
            pila.push(3); pila.push(4); pila.push(7)
            assertEquals(7, pila.peek())
            pila.pop()
            assertEquals(4, pila.peek())
        }
        val grande = TArrayStack<Int>()
        for (i in 0 until 1500) grande.push(i)
        val copia = grande.copy()
        for (i in 1499 downTo 0) {
            assertEquals(i, copia.peek())
            copia.pop()
        }
        assertTrue(copia.isEmpty())
    }

    @Test
    fun queuesAreFifo() {
        for (cola in listOf<IQueue<Int>>(LinkedQueue(), TLinkedQueue(), ArrayQueue())) {
            // Enqueues and dequeues are interleaved so later elements arrive after earlier ones
            // have left; all 300 must still come out in order.
            for (i in 0 until 150) cola.enqueue(i)
            for (i in 0 until 120) assertEquals(i, cola.dequeue())
            for (i in 150 until 300) cola.enqueue(i)
            for (i in 120 until 300) assertEquals(i, cola.dequeue())
            assertTrue(cola.isEmpty)
        }
        assertEquals(LinkedQueue<Int>().hashCode(), LinkedQueue<Int>().hashCode())
        val movida = ArrayQueue<Int>()
        // movida has had one element pass through it, yet it must equal quieta and hash the same,
        // so only the queued elements count.
        movida.enqueue(0); movida.dequeue(); movida.enqueue(1)
        val quieta = ArrayQueue<Int>()
        quieta.enqueue(1)
        assertEquals(quieta, movida)
        assertEquals(quieta.hashCode(), movida.hashCode())
    }

    @Test
    fun bitArrays() {
        val bits = 127.toBitArray()
        assertTrue(bits.toString().endsWith("1111111"))
        // 127 has its seven low bits set; clearing bit 0 leaves 63, so index 0 is the least
        // significant bit.
        assertEquals(127, bits.toInt())
        bits[0] = false
        assertEquals(63, bits.toInt())
    }
}
