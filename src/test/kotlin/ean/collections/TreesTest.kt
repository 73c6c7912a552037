/*
 * Checks binary, binary search, AVL and n-ary trees and the heap, with each test building its own
 * trees. checkSearchTree and checkAvl run the same sequence on a class and its T-prefixed
 * counterpart, and each expects an empty tree. The recursive helpers recount nodes and heights, so
 * the assertions do not rest only on the trees' own counters.
 */
package ean.collections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.math.abs
import kotlin.random.Random

class TreesTest {

    /**
     * Counts nodes by recursion, giving 0 for an empty tree.
     */
    private fun <T> IBinTree<T>.weight(): Int = if (isEmpty) 0 else 1 + left.weight() + right.weight()

    @Test
    fun binaryTrees() {
        val arbol = BinTree(10, BinTree(15, BinTree(25), BinTree()), BinTree(20))
        // Replaces the left root 15 with 16 and the whole right subtree, leaving 10, 16, 25, 21
        // and 22: five nodes.
        arbol.left.root = 16
        arbol.right = BinTree(21, BinTree(22), BinTree())
        assertEquals(16, arbol.left.root)
        assertEquals(5, arbol.weight())
        assertEquals(11, TBinTree.crearArbolPalabras().weight())
        assertEquals(14, TBinTree.crearArbolNúmeros().weight())
        val puntos = TBinTree.crearArbolPuntos()
        puntos.root = ean.utils.Point(0.0, 0.0)
        assertEquals(ean.utils.Point(0.0, 0.0), puntos.root)
        assertEquals(12, puntos.weight())
    }

    private fun checkSearchTree(arb: IBinarySearchTree<Int>) {
        arb.addAll(20, 12, 30, 8, 15, 40, 14, 18, 13, 19)
        assertEquals(10, arb.weight)
        // Height counts the nodes on the longest path: 20, 12, 15, 14, 13 gives 5.
        assertEquals(5, arb.height)
        assertEquals(listOf(8, 12, 13, 14, 15, 18, 19, 20, 30, 40), arb.inorderIterator.asSequence().toList())
        assertEquals(listOf(20, 12, 8, 15, 14, 13, 18, 19, 30, 40), arb.preorderIterator.asSequence().toList())
        assertEquals(listOf(8, 13, 14, 19, 18, 15, 12, 40, 30, 20), arb.postorderIterator.asSequence().toList())
        assertEquals(listOf(20, 12, 30, 8, 15, 40, 14, 18, 13, 19), arb.levelsIterator.asSequence().toList())
        // The copy is taken before the removals and must still hold all 10 nodes afterwards;
        // removing the absent 99 changes nothing.
        val copia = arb.copy()
        arb.remove(13)
        arb.remove(30)
        arb.remove(12)
        arb.remove(99)
        assertEquals(listOf(8, 14, 15, 18, 19, 20, 40), arb.toList())
        assertFalse(12 in arb)
        assertEquals(18, arb[18])
        assertEquals(10, copia.weight)
    }

    @Test
    fun binarySearchTrees() {
        checkSearchTree(BinarySearchTree())
        checkSearchTree(TBinarySearchTree())
        assertEquals(listOf(1, 2, 3), asBinarySearchTree(arrayOf(2, 3, 1)).toList())
        assertEquals(listOf(1, 2, 3), TBST(2, 3, 1).toList())
    }

    /** Altura del árbol, comprobando en cada subárbol la propiedad AVL. */
    private fun avlHeight(arb: IBinarySearchTree<Int>): Int {
        if (arb.isEmpty) return 0
        val izq = avlHeight(arb.left)
        val der = avlHeight(arb.right)
        assertTrue(abs(izq - der) <= 1, "subárbol de ${arb.root} desbalanceado: $izq / $der")
        return 1 + maxOf(izq, der)
    }

    private fun checkAvl(avl: IBinarySearchTree<Int>) {
        avl.addAll(1, 2, 3, 4, 5, 6, 7)
        // Inserting 1..7 in ascending order must be rebalanced into 4 at the root, then 2 and 6,
        // then 1, 3, 5, 7.
        assertEquals(listOf(4, 2, 6, 1, 3, 5, 7), avl.levelsIterator.asSequence().toList())
        avl.clear()
        val random = Random(7)
        val llaves = (1..1000).shuffled(random).take(300)
        for (k in llaves) avl.add(k)
        // Balance is checked after the 300 insertions and again after half of them are removed,
        // since either step can unbalance the tree.
        avlHeight(avl)
        val quitadas = llaves.shuffled(random).take(150)
        for (k in quitadas) avl.remove(k)
        avlHeight(avl)
        assertEquals(llaves.filter { it !in quitadas }.sorted(), avl.toList())
        for (k in llaves) assertEquals(k !in quitadas, avl.contains(k))
    }

    @Test
    fun avlTreesStayBalanced() {
        checkAvl(AVLTree())
        checkAvl(TAVLTree())
        assertEquals(listOf(2, 1, 3), asAVLTree(arrayOf(1, 2, 3)).preorderIterator.asSequence().toList())
        assertEquals(listOf(2, 1, 3), TAVL(1, 2, 3).preorderIterator.asSequence().toList())
    }

    private fun <T> weight(a: INAryTree<T>): Int =
        if (a.isEmpty()) 0 else 1 + a.getChildren().asSequence().sumOf { weight(it) }

    @Test
    fun nAryTrees() {
        // addLeaf returns the tree it was called on, so A ends with children B and C. The cast
        // reaches C, which then gets children D and E, giving five nodes in all.
        val arbol = TNAryTree('A').addLeaf('B').addLeaf('C')
        (arbol.child(1) as TNAryTree<Char>).addLeaf('D').addChild(TNAryTree('E'))
        assertEquals(5, weight(arbol))
        assertEquals(2, arbol.child(1).getNumberOfChildren())
        assertEquals('E', arbol.child(1).child(1).getRoot())
        assertEquals(2, NAryTree(1).addLeaf(2).addLeaf(3).getNumberOfChildren())
    }

    @Test
    fun heapGivesItsMinimum() {
        val heap = THeap<Int>()
        assertNull(heap.getMin())
        for (e in listOf(4, 8, 7, 1, 3)) heap.add(e)
        assertEquals(5, heap.weight)
        assertEquals(3, heap.height)
        assertEquals(1, heap.getMin())
        assertEquals(8, heap.getMax())
        // Removing in turn yields ascending order, and removeMin on the emptied heap gives null.
        assertEquals(listOf(1, 3, 4, 7, 8, null), List(6) { heap.removeMin() })

        // quitar el 5 sube el 3 bajo el 4: debe quedar sobre él
        for (e in listOf(1, 4, 2, 5, 6, 7, 3)) heap.add(e)
        // remove returns the removed value, and the six removeMin calls that follow must still
        // come out ascending.
        assertEquals(5, heap.remove(5))
        assertEquals(listOf(1, 2, 3, 4, 6, 7), List(6) { heap.removeMin() })
    }
}
