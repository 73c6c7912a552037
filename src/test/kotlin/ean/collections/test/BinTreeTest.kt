/*
 * Unit tests for the collection library: plain and search binary trees, AVL trees, n-ary trees, a
 * weighted graph with Dijkstra's algorithm, a string-keyed dictionary, and functional operations
 * on LinkedList. Each test builds its own structure, so no state passes between tests. Local
 * helpers walk trees recursively, through left/right for binary trees and through the child
 * iterator for n-ary trees. Several tests only print their results, and only the assertions can
 * fail.
 */
package ean.collections.test

import ean.collections.AVLTree
import ean.collections.BinTree
import ean.collections.Graph
import ean.collections.IBinTree
import ean.collections.IBinarySearchTree
import ean.collections.IList
import ean.collections.INAryTree
import ean.collections.LinkedList
import ean.collections.NAryTree
import ean.collections.asAVLTree
import ean.collections.asBinarySearchTree
import ean.collections.asLinkedList
import ean.collections.dijkstraAlgorithm
import ean.collections.emptyDictionary

import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class BinTreeTest {
    @Test fun pruebaUno() {
        val a = BinTree<Any>()
        assertTrue(a.isEmpty)
    }

    /**
     * Counts nodes recursively: an empty tree adds 0 and each node adds 1 plus both subtrees.
     */
    fun <T> peso(arb:IBinTree<T>):Int =
        if (arb.isEmpty) 0
        else 1 + peso(arb.left) + peso(arb.right)

    @Test fun pruebaDos() {
        // The explicit empty BinTree() under 15 adds nothing, so peso counts 10, 15, 25 and 20,
        // which gives 4.
        val a = BinTree<Int>(10,
                BinTree(15,BinTree(25),BinTree()),
                BinTree(20))
        assertEquals(4,peso(a))
    }

    /**
     * In-order traversal, so a binary search tree prints in ascending order.
     */
    fun inorden(a: IBinarySearchTree<Int>) {
        if (!a.isEmpty) {
            inorden(a.left)
            println(a.root)
            inorden(a.right)
        }
    }

    @Test fun pruebaTres() {
        // In this insertion order the longest path is 20→12→15→14→13, which has five nodes, so the
        // height assertion expects 5.
        val arb = asBinarySearchTree(arrayOf(20,12,30,8,15,40,14,18,13,19))
        assertEquals(10,arb.weight)
        assertEquals(5,arb.height)
        inorden(arb)
        for(n in arb) { print("$n ") }
        // 15 has two children here (14 and 18), and the second in-order print shows the order
        // after that case.
        arb.remove(15)
        println()
        inorden(arb)
    }

    @Test fun pruebaCuatro() {
        // The first keys arrive in ascending order, so a tree that did not rebalance would become
        // a chain. The level-order print is the only output, with no assertion.
        val avl = AVLTree<Int>()
        avl.add(10)
        avl.add(20)
        avl.add(30)
        avl.add(35)
        avl.add(37)
        avl.add(45)
        avl.add(50)
        avl.add(7)
        avl.add(5)
        avl.add(3)
        avl.add(4)
        avl.add(15)
        for(n in avl.levelsIterator) { print("$n ") }
        println()
    }

    fun <T> printLevels(avl: AVLTree<T>) {
        for(n in avl.levelsIterator) { print("$n ") }
        println()
    }

    @Test fun pruebaCinco() {
        // In all three inputs 40 is the only node under 30, and removing it shortens 50's left
        // side. 60's taller child is 70 in the first input, neither child in the second, where 52
        // and 57 balance it, and 55 with 52 in the third.
        var avl = asAVLTree(arrayOf(50, 30, 60, 40, 55, 70, 65, 75))
        printLevels(avl)
        avl.remove(40)
        printLevels(avl)
        println("--------------------------")
        avl = asAVLTree(arrayOf(50, 30, 60, 40, 55, 70, 52, 57, 65, 75))
        avl.remove(40)
        printLevels(avl)
        println("--------------------------")
        avl = asAVLTree(arrayOf(50, 30, 60, 40, 55, 70, 52))
        avl.remove(40)
        printLevels(avl)
        assertTrue(!avl.contains(40))
    }

    fun <T> preorden(a: INAryTree<T>) {
        if (!a.isEmpty()) {
            println("${a.getRoot()}")
            val children = a.getChildren()
            while (children.hasNext()) {
                val hijo = children.next()
                preorden(hijo)
            }
        }
    }

    /**
     * Same count as the binary peso, but it sums over the child iterator and adds 1 for the
     * current node, with 0 for an empty tree.
     */
    private fun <T> peso(a: INAryTree<T>): Int {
        if (a.isEmpty()) return 0
        var p = 0
        val children = a.getChildren()
        while (children.hasNext()) {
            val hijo = children.next()
            p += peso(hijo)
        }
        return p+1
    }

    @Test fun pruebaArbolesNArios() {
        // The final weight is 1 root + 6 leaves here, + 3 + 2 + 1 added to three of them, + 2 + 1
        // + 1 added to grandchildren, which makes 17.
        val arbol1 = NAryTree('A').addLeaf('B').addLeaf('C')
                .addLeaf('D').addLeaf('E').addLeaf('F').
                        addLeaf('G')
        val tree = arbol1.child(0)
        (tree as NAryTree<Char>).addLeaf('H').addLeaf('I')
                .addLeaf('J')

        val tree1 = arbol1.child(3) as NAryTree<Char>
        tree1.addLeaf('K')
                .addLeaf('L')

        val tree2 = arbol1.child(5) as NAryTree<Char>
        tree2.addLeaf('M')

        val tree3 = arbol1.child(0).child(0) as NAryTree<Char>
        tree3.addLeaf('N').addLeaf('O')

        val tree5 = arbol1.child(3).child(0) as NAryTree<Char>
        tree5.addLeaf('P')

        val arb = arbol1.child(3).child(1)
        (arb as NAryTree<Char>).addLeaf('Q')

        preorden(arbol1)
        assertEquals(17, peso(arbol1))
    }

    @Test fun pruebaDijkstra() {
        val g = Graph<Int,Int,Int>()
        val c = LinkedList<Int>()
        val a = LinkedList<Int>()
        // c and a get one slot per vertex, 0 to 6, because both are indexed by vertex number.
        for(i in 0 until 7) {
            g[i] = i; c.add(0); a.add(0)
        }
        g.addEdge(0,1,10); g.addEdge(0,2,18)
        g.addEdge(1,2,6); g.addEdge(1,4,3)
        g.addEdge(2,3,3); g.addEdge(2,5,20)
        g.addEdge(3,2,2); g.addEdge(3,6,2)
        g.addEdge(4,3,8); g.addEdge(4,6,10)
        g.addEdge(6,5,5)
        dijkstraAlgorithm(g,0,c,a)
        // Reads a as a predecessor table. Starting at d, it prepends a[p] until a[p] equals o, and
        // the origin itself is left out. If the shortest route to 6 is 0→1→2→3→6 (cost 21), the
        // result is [1,2,3,6].
        val camino = { o:Int,d:Int ->
            val resp: IList<Int> = LinkedList<Int>()
            resp.add(d)
            var p = d
            while (a[p] != o) {
                p = a[p]
                resp.addToHead(p)
            }
            resp
        }
        println("El camino de 0 a 6 es ${camino(0,6)}")
    }

    @Test fun pruebaDict() {
        val dict = emptyDictionary<Int>()
        dict["uno"] = 1
        dict["dos"] = 2
        dict["tres"] = 3
        // "cuatro" is first stored as 5, then corrected below.
        dict["cuatro"] = 5
        println("Tamaño = ${dict.size}")
        for(clave in dict.keys) {
            val x = dict[clave]
            print("-> $clave = ")
            println("${x!!}")
        }
        // This must run before "tres" is removed, because it reads that value: 3 + 1 = 4.
        dict["cuatro"] = dict["tres"]!! + 1
        dict.remove("tres")
        assertNull(dict["tres"])
        assertEquals(4,dict["cuatro"]!!)
        for(clave in dict.keys) {
            val x = dict[clave]
            print("-> $clave = ")
            println("${x!!}")
        }
    }
    /**
     * funciones de PF
     */
    @Test fun pruebaPF() {
        // The sum is 69. dropLastWhile strips the trailing 3,6,9,15,3 and leaves [8,14,11]. The
        // evens are 8, 14 and 6, so the count is 3.
        val lista = asLinkedList(arrayOf(8,14,11,3,15,9,6,3))
        var sum = 0
        for(e in lista) { sum += e }
        println("Suma = $sum")
        fun Int.multipleDe(v:Int) = this % v == 0
        val l11 = lista.dropLastWhile { it.multipleDe(3) }
        fun Int.esPar() = this % 2 == 0
        val c11 = lista.count { it.esPar() }
        println("Lista sin mult 3 = $l11\nCantidad de pares = $c11")
        val l21 = lista.filter { it.multipleDe(3) }
        println("Lista filtrada = $l21")
    }

    @Test fun prueba11() {
        val lista = asLinkedList(arrayOf(8,14,11,3,15,9,6,3))
        val lst21 = lista.map { it % 2 == 0 }
        println("Lista = $lst21")
        // The groups are true→[8,14,6] and false→[11,3,15,9,3]. The fold also gives 69, and pp
        // keeps two-digit values, [14,11,15].
        val d1 = lista.groupBy { it % 2 == 0 }
        for(elem in d1) { print("elem [${elem.key}] = ${elem.value}") }
        fun sumar(acc:Int,elem:Int) = acc + elem
        val s2 = lista.fold(0,::sumar)
        println("La suma es $s2")
        fun pp(x:Int) = 10 <= x && 99 >= x
        val x1 = lista.filter(::pp)
        println("$x1")
    }

    @Test fun prueba12() {
        val lista = asLinkedList(arrayOf(8,14,11,3,15,9,6,3))
        val list2 = asLinkedList(arrayOf(3,4,1,1))
        // list2 has four elements, so pairing stops after (3,1), and the sums are [11,18,12,4]
        // with a total of 45.
        val list3 = lista.zip(list2)
        val list41 = lista.zip(list2, { a,b -> a+b })
        println(list3)
        println(list41)
        val pp1 = list41.sumBy { it }
        println("La suma es $pp1")
    }

    data class Punto(var x: Double, var y: Double) {
        /**
         * Uses >=, so points on either axis count as first quadrant.
         */
        fun firstQuadrant() = x >= 0 && y >= 0
    }

    @Test fun ejemplo2() {
        val p = Punto(3.0,4.0)
        val c = Punto::class
        println("${c.simpleName} = ${c.isData}")
    }
}
