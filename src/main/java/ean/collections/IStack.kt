/*
 * Stack contract; pop returns nothing, so read the top with peek first.
 */
package ean.collections

interface IStack<T> {
    fun push(elemento:T)
    fun pop()
    fun peek():T
    fun isEmpty():Boolean
    fun clear()
    fun copy():IStack<T>
}
