/*
 * Implements a first-in first-out queue as a singly linked chain: enqueue appends at tail and
 * dequeue takes from head, each in constant time. head and tail are either both null, meaning
 * empty, or both set, and isEmpty checks only head. No element count is stored.
 */
package ean.collections

class TLinkedQueue<T> : IQueue<T> {
    private var head: Node<T>? = null
    private var tail: Node<T>? = null

    override val isEmpty: Boolean get() = head == null

    override val front: T
        get() {
            require(!isEmpty) { "No se puede obtener el frente de una cola vac\u00eda" }
            return head!!.info
        }

    override fun enqueue(element: T) {
        val nodo = Node(element)
        // A null tail means the queue is empty, so the new node becomes both ends.
        if (tail == null) {
            tail = nodo
            head = tail
        } else {
            tail?.next = nodo
            tail = nodo
        }
    }

    override fun dequeue(): T {
        require(!isEmpty) { "No se puede eliminar elementos de colas vac\u00edas" }
        val front = head!!.info
        // head == tail means one node remains; both ends must be cleared, or tail would keep
        // pointing at the removed node.
        if (head == tail) {
            tail = null
            head = null
        } else {
            head = head?.next
        }
        return front
    }

    /**
     * Enqueues the elements from front to back, so the copy has the same front and the same order.
     */
    override fun copy(): IQueue<T> {
        val resultado = TLinkedQueue<T>()
        var p = head
        while (p != null) {
            resultado.enqueue(p.info)
            p = p.next
        }
        return resultado
    }

    override fun clear() {
        head = null
        tail = null
    }

    override fun hashCode(): Int {
        // Uses only the front element; an empty queue hashes to 0, since Kotlin's hashCode on null
        // returns 0.
        return head?.info.hashCode()
    }

    override fun toString(): String {
        var p = head
        val str = StringBuilder("LikedQueue: [")
        while (p != null) {
            if (p === head) {
                str.append("top: ")
            }
            str.append(p.info)
            if (p.next != null) {
                str.append(", ")
            }
            p = p.next
        }
        str.append("]")
        return str.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality holds only against another TLinkedQueue, checked by walking both chains
        // together; the two must also end at the same step, so a shorter queue with an equal
        // prefix is not equal.
        if (javaClass != other?.javaClass) return false
        other as TLinkedQueue<*>
        var p = head
        var q = other.head
        while (p != null && q != null) {
            if (p.info != q.info) return false
            p = p.next
            q = q.next
        }
        return p == null && q == null
    }

    class Node<T>(theInfo: T) {
        var info: T = theInfo
        var next: Node<T>? = null
    }
}
