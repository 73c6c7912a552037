/*
 * Contract for a tree with a root value and indexed children.
 */
package ean.collections

interface INAryTree<T> {
    fun getRoot():T
    fun isEmpty():Boolean
    fun getNumberOfChildren():Int
    fun child(position:Int):INAryTree<T>
    fun getChildren():Iterator<INAryTree<T>>

}
