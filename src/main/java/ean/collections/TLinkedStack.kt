/*
 * Implements a last-in first-out stack as a singly linked chain whose first node, topNode, is the
 * top. push and pop only relink topNode. An empty stack is topNode == null, and pop and peek then
 * fail with IllegalArgumentException.
 */
package ean.collections

class TLinkedStack<T> : IStack<T> {
    private var topNode: Node<T>? = null

    override fun push(elemento: T) {
        val newNode = Node(elemento)
        newNode.next = topNode
        topNode = newNode
    }

    override fun pop() {
        require(topNode != null)
        topNode = topNode?.next
    }

    override fun peek(): T {
        require(topNode != null)
        return topNode!!.info
    }

    override fun isEmpty(): Boolean = topNode == null

    override fun clear() {
        topNode = null
    }

    /**
     * Appends each new node after q instead of pushing it, since pushing would reverse the order;
     * a stack 3, 2, 1 with 3 on top copies with 3 still on top.
     */
    override fun copy(): IStack<T> {
        val copia = TLinkedStack<T>()
        var p = topNode
        // last node appended to the copy, keeping the original order
        var q: Node<T>? = null
        while (p != null) {
            val newNode = Node(p.info)
            if (q == null) {
                copia.topNode = newNode
            } else {
                q.next = newNode
            }
            q = newNode
            p = p.next
        }
        return copia
    }

    override fun hashCode(): Int = 31

    override fun toString(): String {
        val str = StringBuilder("LinkedStack: [")
        var p = topNode
        var i = 0
        while (p != null) {
            // Marks the first node as the top, so a stack with 3 pushed last renders as
            // LinkedStack: [top: 3, 2, 1].
            if (i == 0) {
                str.append("top: ${p.info}")
            } else {
                str.append(p.info.toString())
            }
            if (p.next != null) {
                str.append(", ")
            }
            i++
            p = p.next
        }
        str.append("]")
        return str.toString()
    }

    class Node<T>(theInfo: T) {
        var info: T = theInfo
        var next: Node<T>? = null
    }
}
