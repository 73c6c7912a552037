/*
 * Builds a list, a binary search tree, a weighted graph and a dictionary from sample values and
 * prints what each operation gives, with Dijkstra's results written into two lists that the caller
 * sizes in advance.
 */
package ean.example

import ean.collections.Graph
import ean.collections.LinkedList
import ean.collections.asBinarySearchTree
import ean.collections.asLinkedList
import ean.collections.dijkstraAlgorithm
import ean.collections.emptyDictionary
import ean.collections.sortDescending

/**
 * Ejemplo de uso de la biblioteca: una lista, un árbol de búsqueda, un grafo con Dijkstra y un diccionario.
 */
fun main() {
    val lista = asLinkedList(arrayOf(8, 14, 11, 3, 15, 9, 6, 3))
    println("Lista: $lista")
    println("Múltiplos de 3: ${lista.filter { it % 3 == 0 }}")
    println("De mayor a menor: ${lista.sortDescending()}")

    val arbol = asBinarySearchTree(arrayOf(20, 12, 30, 8, 15, 40, 14, 18, 13, 19))
    println("Árbol en inorden: ${arbol.joinToString(" ")} (peso ${arbol.weight}, altura ${arbol.height})")
    println("Árbol por niveles: ${arbol.levelsIterator.asSequence().joinToString(" ")}")

    val g = Graph<Int, String, Int>()
    for (i in 0 until 5) g[i] = "v$i"
    g.addEdge(0, 1, 10); g.addEdge(0, 2, 3); g.addEdge(2, 1, 4)
    g.addEdge(1, 3, 2); g.addEdge(2, 3, 8)
    // These lists hold one slot for each vertex from 0 to 4, and the call below fills them in
    // place.
    val costos = LinkedList(0, 0, 0, 0, 0)
    val anteriores = LinkedList(0, 0, 0, 0, 0)
    dijkstraAlgorithm(g, 0, costos, anteriores)
    // By the given weights, vertex 1 is cheaper through vertex 2 (3 + 4 = 7) than by its direct
    // edge (10), and vertex 4 has no edges.
    for (v in 0 until 5) {
        // A cost left at Int.MAX_VALUE is printed as unreachable.
        val costo = if (costos[v] == Int.MAX_VALUE) "inalcanzable" else "${costos[v]}"
        println("Dijkstra 0 -> $v: costo $costo, anterior ${anteriores[v]}")
    }

    val dict = emptyDictionary<Int>()
    dict["uno"] = 1
    dict["dos"] = 2
    dict["tres"] = 3
    dict.remove("dos")
    for ((clave, valor) in dict) println("Diccionario: $clave = $valor")
}
