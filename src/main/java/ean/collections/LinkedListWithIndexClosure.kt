/*
 * Lets a LinkedList be iterated as IndexedValue pairs by handing this wrapper to
 * LinkedListWithIndexIterator.
 */
package ean.collections

class LinkedListWithIndexClosure<T>(internal val list: LinkedList<T>): Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> {
        return LinkedListWithIndexIterator(this)
    }
}
