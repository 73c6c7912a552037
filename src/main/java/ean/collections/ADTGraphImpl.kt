/*
 * Adds graph helpers where new vertices take the current size as their id, undirected edges are
 * stored as two directed ones, and Dijkstra fills caller-supplied cost and predecessor lists.
 * Dijkstra uses the graph's vertex marks as its visited set, so it clears any existing marks
 * first.
 */
package ean.collections

fun <V> Graph<Int, V, Int>.add(v: V): Int {
    // With three vertices, the new one gets id 3.
    val ident = size
    addVertex(ident, v)
    return ident
}

fun <V> Graph<Int, V, Int>.addUndirectedEdge(origen: Int, destino: Int, peso : Int = 0) {
    set(origen, destino, peso)
    set(destino, origen, peso)
}

/**
 * Algoritmo de Dijkstra: deja en costos el costo minimo desde origen a cada vertice
 * y en anteriores el vertice previo en ese camino (-1 si no hay).
 */
fun <V> dijkstraAlgorithm(
    g: Graph<Int, V, Int>,
    origen: Int,
    costos: IList<Int>,
    anteriores: IList<Int>
) {
    require(costos.size == g.size)
    require(anteriores.size == g.size)

    // Costs start from direct edges out of origen, and every other vertex starts at Int.MAX_VALUE.
    g.clearMarkVertices()
    for (w in g.vertices) {
        if (g.existsEdge(origen, w)) {
            anteriores[w] = origen
            costos[w] = g[origen, w]
        }
        else{
            anteriores[w] = -1
            costos[w] = Int.MAX_VALUE
        }
    }

    costos[origen] = 0
    anteriores[origen] = -1
    g.markVertex(origen)

    fun allVertexAreMarked(): Boolean {
        for (v in g.vertices) {
            if (!g.isMarkedVertex(v)) return false
        }
        return true
    }

    fun minCostNotMarked(): Int {
        var posMenor = -1
        var menor = Int.MAX_VALUE
        for (i in costos.indices) {
            if (costos[i] < menor && !g.isMarkedVertex(i)) {
                menor = costos[i]
                posMenor = i
            }
        }
        return posMenor
    }

    while (!allVertexAreMarked()) {
        val vertice = minCostNotMarked()
        // A result of -1 means every unmarked vertex still costs Int.MAX_VALUE, so the rest are
        // unreachable.
        if (vertice == -1) break
        g.markVertex(vertice)
        for (w in g.neighbors(vertice)) {
            // For example, cost 5 at vertice plus weight 2 replaces a cost of 9 at w with 7.
            if (costos[w] > (costos[vertice] + g[vertice, w])) {
                costos[w] = (costos[vertice] + g[vertice, w])
                anteriores[w] = vertice
            }
        }
    }


}
