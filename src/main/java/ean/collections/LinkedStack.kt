/*
 * A last-in first-out stack on a singly linked chain whose first node, topNode, is the top. push
 * prepends a node and pop unlinks the first one, so neither walks the chain. pop and peek require
 * a non-empty stack and throw IllegalArgumentException otherwise. copy and toString walk the chain
 * from top to bottom.
 */
package ean.collections

open class LinkedStack<T>: IStack<T> {
    private var topNode: Node<T>? = null

    override fun push(elemento: T) {
        val newNode = Node<T>(elemento)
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

    override fun isEmpty(): Boolean {
        return topNode == null
    }

    override fun clear() {
        topNode = null
    }

    override fun copy(): IStack<T> {
        val copia = LinkedStack<T>()
        var p = topNode
        // q trails as the last copied node so each new node is appended after it, keeping the
        // top-to-bottom order; pushing the values instead would reverse the copy.
        var q: Node<T>? = null
        while (p != null) {
            val newNode = Node<T>(p.info)
            if(q == null)
                copia.topNode = newNode
            else
                q.next = newNode
            q = newNode
            p = p.next
        }
        return copia
    }

    override fun hashCode(): Int {
        // Every stack hashes to the same constant, whatever its contents.
        return 31
    }

    override fun toString(): String {
        val str = StringBuilder("LinkedStack: [")
        var p = topNode
        var i = 0
        while (p != null) {
            // i counts printed nodes so only the first, the top, gets the prefix: pushing 3, 4, 7
            // prints [top: 7, 4, 3].
            if (i == 0)
                str.append("top: " + p.info)
            else
                str.append(p.info)
            if (p.next != null)
                str.append(", ")
            p = p.next
            i++
        }
        str.append("]")
        return str.toString()
    }

    class Node<T> (theInfo: T) {
        var info: T = theInfo
        var next: Node<T>? = null
    }
}
