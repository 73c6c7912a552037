/*
 * Builds the same weighted directed graph in Graph and TGraph and checks that dijkstraAlgorithm
 * and the IGraph operations give the same answers on both. build expects an empty graph.
 * checkGraph then mutates the graph step by step, so each later assertion depends on the edges and
 * vertex removed before it.
 */
package ean.collections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GraphsTest {

    /** El grafo de BinTreeTest.pruebaDijkstra, con un vértice 7 al que no llega ningún arco. */
    private fun build(g: IGraph<Int, Int, Int>) {
        // Vertex key i holds info i*100, which checkGraph reads back through g[3] and the final
        // toSet.
        for (i in 0 until 8) g[i] = i * 100
        g.addEdge(0, 1, 10); g.addEdge(0, 2, 18)
        g.addEdge(1, 2, 6); g.addEdge(1, 4, 3)
        g.addEdge(2, 3, 3); g.addEdge(2, 5, 20)
        g.addEdge(3, 2, 2); g.addEdge(3, 6, 2)
        g.addEdge(4, 3, 8); g.addEdge(4, 6, 10)
        g.addEdge(6, 5, 5)
    }

    private fun checkDijkstra(costos: IList<Int>, anteriores: IList<Int>) {
        // Costs are the cheapest path sums from 0. For example, 3 is reached through 0, 1, 2, 3 at
        // 10+6+3 = 19 rather than through 4 at 10+3+8 = 21. The unreachable vertex 7 keeps
        // Int.MAX_VALUE.
        assertEquals(listOf(0, 10, 16, 19, 13, 26, 21, Int.MAX_VALUE), costos.toList())
        assertEquals(-1, anteriores[7])
        val camino = mutableListOf(6)
        // Walks predecessors back from 6 until it reaches the source, whose predecessor is -1,
        // inserting at the front so the path reads from 0.
        while (anteriores[camino[0]] != -1) camino.add(0, anteriores[camino[0]])
        assertEquals(listOf(0, 1, 2, 3, 6), camino)
    }

    @Test
    fun dijkstraOnBothGraphs() {
        val g = Graph<Int, Int, Int>()
        build(g)
        // The result lists are sized beforehand with eight entries, one per vertex key, which the
        // call then fills.
        val costos = LinkedList(*Array(8) { 0 })
        val anteriores = LinkedList(*Array(8) { 0 })
        dijkstraAlgorithm(g, 0, costos, anteriores)
        checkDijkstra(costos, anteriores)

        val t = TGraph<Int, Int, Int>()
        build(t)
        val tCostos = TList(*Array(8) { 0 })
        val tAnteriores = TList(*Array(8) { 0 })
        dijkstraAlgorithm(t, 0, tCostos, tAnteriores)
        checkDijkstra(tCostos, tAnteriores)
    }

    private fun checkGraph(g: IGraph<Int, Int, Int>) {
        build(g)
        assertEquals(8, g.order)
        assertEquals((0 until 8).toSet(), g.vertices.toSet())
        assertEquals(setOf(2, 4), g.neighbors(1).toSet())
        assertEquals(2, g.degree(1))
        assertEquals(300, g[3])
        assertEquals(6, g[1, 2])
        g.setInfoEdge(1, 2, 7)
        assertEquals(7, g.getEdge(1, 2))
        g.markVertex(3)
        g.markEdge(1, 4)
        assertTrue(g.isMarkedVertex(3) && g.isMarkedEdge(1, 4))
        assertFalse(g.isMarkedVertex(4) || g.isMarkedEdge(1, 2))
        g.clearMarkVertices()
        g.clearMarkEdges()
        assertFalse(g.isMarkedVertex(3) || g.isMarkedEdge(1, 4))
        g.removeEdge(1, 4)
        assertFalse(g.existsEdge(1, 4))
        assertEquals(listOf(2), g.neighbors(1).toList())
        g.removeVertex(2)
        assertFalse(g.existsVertex(2))
        // Removing vertex 2 also drops every edge into it, so 1 loses its last neighbor and 3
        // keeps only 6.
        assertTrue(g.neighbors(1).isEmpty())
        assertEquals(listOf(6), g.neighbors(3).toList())
        assertEquals(setOf(0 to 0, 1 to 100, 3 to 300, 4 to 400, 5 to 500, 6 to 600, 7 to 700), g.toSet())
    }

    @Test
    fun graphOperations() {
        checkGraph(Graph())
        checkGraph(TGraph())
        val g = Graph<Int, String, Int>()
        assertEquals(0, g.add("a"))
        assertEquals(1, g.add("b"))
        // An undirected edge reads back with the same info from either end.
        g.addUndirectedEdge(0, 1, 4)
        assertEquals(4, g[1, 0])
        assertEquals(4, g[0, 1])
        val t = TGraph<Int, String, Int>()
        t.add("a"); t.add("b")
        t.addUndirectedEdge(0, 1, 4)
        assertEquals(4, t[1, 0])
        assertEquals(4, t[0, 1])
    }
}
