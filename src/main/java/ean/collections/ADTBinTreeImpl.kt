package ean.collections

/**
 * Arbol binario de busqueda
 *
 * Esta función se encarga de Convertir un array en un arbol binario de busqueda
 * @param elements : elementos del arbol
 * @return BinarySearchTree
 */
fun <T> asBinarySearchTree(elements: Array<T>) : BinarySearchTree<T> {
    val resp = BinarySearchTree<T>()
    // Elements are inserted in array order; an empty array returns an empty tree.
    for (i in elements.indices) {
        val elem = elements[i]
        resp.add(elem)
    }
    return resp
}

/**
 * Arbol binario de balanceo AVL
 *
 * Esta función se encarga de Convertir un array en un arbol binario de balanceo AVL
 * @param elements : elementos del arbol
 * @return AVLTree
 */
fun <T> asAVLTree(elements: Array<T>) : AVLTree<T> {
    val resp = AVLTree<T>()
    // Insertion follows array order; an empty array yields an empty AVL tree.
    for (i in elements.indices) {
        val elem = elements[i]
        resp.add(elem)
    }
    return resp
}
