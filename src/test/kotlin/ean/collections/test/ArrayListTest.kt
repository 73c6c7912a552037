/*
 * Unit tests for the package's list, stack and queue types. The list tests assert size, indexing,
 * assignment, removal, insertion, search, copying, concatenation and iteration. The stack,
 * queue-reversal and sorting tests only print their results. invertirCola shows the stack and
 * queue interfaces working together by draining a queue into a stack and back.
 */
package ean.collections.test

import ean.collections.ArrayList
import ean.collections.ArrayQueue
import ean.collections.ArrayStack
import ean.collections.IList
import ean.collections.IQueue
import ean.collections.IStack
import ean.collections.LinkedList
import ean.collections.LinkedQueue
import ean.collections.LinkedStack
import ean.collections.asArrayList
import ean.collections.sortDescending

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ArrayListTest {

    @Test
    fun testArrayList() {
        val lst: ArrayList<Int> = asArrayList(arrayOf(1, 2, 3, 4, 5))
        assertFalse(lst.isEmpty())
        assertEquals(5, lst.size)
        println("La lista es $lst")
        // Index assignment replaces rather than inserts, so the size stays 5.
        lst[2] = 7
        assertEquals(7, lst[2])
        assertEquals(5, lst.size)

        // Suma de la lista (total = 19 si se acepta el 7)
        var sum = 0
        for (n in lst) {
            sum += n
        }
        assertEquals(19, sum)

        // sumar listas
        var otra: IList<Int> = ArrayList()
        assertTrue(otra.isEmpty())
        otra += lst
        assertTrue(otra == lst)

        // Eliminacion de elementos
        otra.remove(0) //eliminar
        assertTrue(otra != lst)
        println("La otra lista es $otra")

        // Suma de la otra lista
        sum = 0
        for (i in otra.indices)
            sum += otra[i] // suma = 18
        assertEquals(18, sum)

        // Representacion de la otra lista junto a sus indices
        sum = 0
        for ((index, valor) in otra.withIndex()) {
            print("otra[$index] = $valor")
            sum += valor
        }
        assertEquals(18, sum)

        // Insercion de elementos
        otra.add(1, 15) // por posicion
        // After add(1, 15) the list is 2, 15, 7, 4, 5. Inserting 10 at 3 gives 2, 15, 7, 10, 4, 5,
        // and appending 2 gives seven items with 2 at both ends, which the indexOf and lastIndexOf
        // checks rely on.
        otra.add(3, 10)
        otra.add(2) // inserta al final
        println("Despues de inserta queda $otra")
        assertTrue(!otra.contains(20))
        assertTrue(otra.contains(10))

        // acceso auxiliar a posiciones
        assertEquals(0, otra.indexOf(2))
        assertEquals(6, otra.lastIndexOf(2))
        otra.clear()
        assertTrue(otra.isEmpty())
    }

    @Test
    fun probarLinkedList() {
        val l1: IList<Int> = LinkedList()
        assertTrue(l1.isEmpty())
        l1.add(4)
        l1.add(2)
        l1.add(3)
        l1.add(18)
        l1.add(30)
        l1.add(57)
        assertEquals(6, l1.size)
        assertEquals(4, l1.first())
        assertEquals(3, l1[2])

        // Prueba del iterador
        var s = 0
        // 4 + 2 + 3 + 18 + 30 + 57 = 114.
        for (elem in l1) {
            s += elem
        }
        assertEquals(114, s)

        // Para ver la representacion textual
        println("La lista es $l1")

        // Eliminar un elemento por posicion
        l1.remove(3)
        // Removing position 3 drops 18, leaving 4, 2, 3, 30, 57, so 30 moves to index 3.
        assertEquals(5, l1.size)
        assertFalse(l1.isEmpty())
        assertEquals(30, l1[3])

        // Asignación
        l1[3] = 8
        assertEquals(LinkedList(4, 2, 3, 8, 57), l1)

        // Contiene
        assertTrue(l1.contains(57))
        assertTrue(!l1.contains(-1))
        val l2: IList<Int> = l1.copy()
        assertEquals(l1, l2)

        // Sumar dos listas
        val l3: IList<Int> = l1 + l2
        // l3 holds 4, 2, 3, 8, 57 twice, so the value 4 sits at indices 0 and 5.
        assertEquals(10, l3.size)

        // Buscar posicion
        assertEquals(0, l3.indexOf(4))
        assertEquals(5, l3.lastIndexOf(4))
        assertEquals(4, l3[5])

        // Insertar un elemento en una posicion
        l3.add(5, 10)
        // Inserting at 5 shifts the second 4 to index 6 and puts 10 in its place.
        assertEquals(10, l3[5])
    }

    @Test
    fun pruebaPila() {
        val pila: IStack<Int> = LinkedStack()
        pila.push(3)
        pila.push(4)
        pila.push(7)
        println("La pila es $pila")
        // After pushing 3, 4 and 7 the top is 7; nothing is asserted here.
        println("El tope de la pila es ${pila.peek()}")
    }

    /**
     * Reverses a queue by pushing each front value onto a stack, then popping into a new queue;
     * the input queue is left empty.
     */
    fun invertirCola(q: IQueue<Int>): IQueue<Int> {
        val p: IStack<Int> = ArrayStack()
        val r: IQueue<Int> = ArrayQueue()

        while (!q.isEmpty) {
            p.push(q.front)
            q.dequeue()
        }
        // The stack returns values newest first, so a queue of 10 to 50 comes out as 50, 40, 30,
        // 20, 10.
        while (!p.isEmpty()) {
            r.enqueue(p.peek())
            p.pop()
        }

        return r
    }

    @Test
    fun probarInvertir() {
        val cola = LinkedQueue<Int>()
        cola.enqueue(10)
        cola.enqueue(20)
        cola.enqueue(30)
        cola.enqueue(40)
        cola.enqueue(50)
        println("Cola original: $cola")
        // cola is drained by invertirCola, so printing it after this call would show an empty
        // queue.
        val inv = invertirCola(cola)
        println("Ahora invertida queda: $inv")
    }

    @Test
    fun probarOrdenar() {
        val lst1: ArrayList<Int> = asArrayList(arrayOf(5,1,8,7,3,11,20,4,6))
        // The sorted result is only printed, not checked.
        print("La lista ordenada es: ${lst1.sortDescending()}")
    }

}
