/*
 * Queue contract offering front, enqueue, dequeue, copy and clear operations.
 */
package ean.collections

interface IQueue<T> {
    val isEmpty:Boolean
    val front:T
    fun enqueue(element:T)
    fun dequeue():T
    fun copy():IQueue<T>
    fun clear()
}
