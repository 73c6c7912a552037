/*
 * Factory functions that create an empty tree and add each vararg element in argument order, which
 * shapes the tree.
 */
package ean.collections

public fun <T> TBST(vararg elements: T) :TBinarySearchTree<T>{
    val resp = TBinarySearchTree<T>()
    for (elem in elements){
        resp.add(elem)
    }
    return resp
}

public fun <T> TAVL(vararg elements: T) : TAVLTree<T>{
    val resp = TAVLTree<T>()
    for (elem in elements){
        resp.add(elem)
    }
    return resp
}
