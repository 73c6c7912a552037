package ean.collections

interface INAryTree<T> {
    val root:T
    fun isEmpty():Boolean
    val numberOfChildren:Int
    fun child(position:Int):INAryTree<T>
    fun getChildren():Iterator<INAryTree<T>>

}
