package ean.collections

interface IQueue<T> {
    fun isEmpty():Boolean
    fun getFront():T
    fun enqueue(element:T)
    fun dequeue():T
    fun copy():IQueue<T>
    fun clear()
}
