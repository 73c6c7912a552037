/*
 * Implements IList as a doubly linked chain. The shared state is head, tail and numNodes, and
 * every mutator keeps them in step: head.prev and tail.next stay null, and numNodes equals the
 * number of nodes reachable from head. Indexed operations first check the position with require.
 * They then either delegate to the end methods (addToHead, add, removeFirst, removeLast) or find
 * an interior node through getNodeAt, which walks forward from head. Copies, tail and plus build
 * new lists with fresh nodes that hold the same element references.
 */
package ean.collections

class TLinkedList<T>() : IList<T> {
    private var head: Node<T>? = null
    private var tail: Node<T>? = null
    /**
     * Kept equal to the node count by each add and remove and reset by clear; isEmpty, size and
     * the index checks read it instead of walking the chain.
     */
    private var numNodes = 0

    /**
     * Appends each argument in order through add, so TLinkedList(1, 2, 3) holds 1 at head and 3 at
     * tail.
     */
    constructor(vararg elements: T) : this() {
        for (elem in elements) {
            add(elem)
        }
    }

    /**
     * Copies the elements of another list in iteration order into fresh nodes, so later changes to
     * either list do not affect the other.
     */
    constructor(elements: IList<T>) : this() {
        for (elem in elements) {
            add(elem)
        }
    }

    /**
     * next dereferences with !!, so calling it after hasNext has returned false throws
     * NullPointerException.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nodo = head

        override fun hasNext(): Boolean = nodo != null

        override fun next(): T {
            val resp = nodo!!.info
            nodo = nodo?.next
            return resp
        }
    }

    /**
     * Pairs each element with a counter that starts at 0 and rises with the forward walk, so [a,
     * b] yields (0, a) and then (1, b).
     */
    override fun withIndex(): Iterable<IndexedValue<T>> = object : Iterable<IndexedValue<T>> {
        override fun iterator(): Iterator<IndexedValue<T>> = object : Iterator<IndexedValue<T>> {
            private var nodo = head
            private var indx = 0

            override fun hasNext(): Boolean = nodo != null

            override fun next(): IndexedValue<T> {
                val elem = nodo!!.info
                nodo = nodo?.next
                return IndexedValue(indx++, elem)
            }
        }
    }

    /** Iterates the list from the last element to the first one. */
    fun backIterator(): Iterator<T> = object : Iterator<T> {
        // Follows prev links, so it depends on add, addToHead and the removals keeping every back
        // link correct.
        private var nodo = tail

        override fun hasNext(): Boolean = nodo != null

        override fun next(): T {
            val resp = nodo!!.info
            nodo = nodo?.prev
            return resp
        }
    }

    override fun isEmpty(): Boolean = numNodes == 0

    override val size: Int
        get() = numNodes

    /**
     * Appends in constant time; a null tail means the list is empty, so the new node becomes both
     * head and tail.
     */
    override fun add(element: T) {
        val nodo = Node(element)
        if (tail == null) {
            head = nodo
            tail = nodo
        } else {
            tail?.next = nodo
            nodo.prev = tail
            tail = nodo
        }
        numNodes++
    }

    /**
     * Mirror of add at the front, linking the old head back to the new node before head moves.
     */
    override fun addToHead(element: T) {
        val nodo = Node(element)
        if (isEmpty()) {
            head = nodo
            tail = nodo
        } else {
            head?.prev = nodo
            nodo.next = head
            head = nodo
        }
        numNodes++
    }

    /** Walks from the head; returns null when the position is past the end. */
    private fun getNodeAt(position: Int): Node<T>? {
        // Position 0 returns head; for a three-element list and position 5 the loop stops once p
        // becomes null after three steps, returning null.
        var p = head
        var i = 0
        while (i < position && p != null) {
            p = p.next
            i++
        }
        return p
    }

    override fun add(position: Int, element: T) {
        // numNodes itself is an allowed position and means append, so 0..numNodes covers every
        // insertion point.
        require(position in 0..numNodes) { "La posici\u00f3n $position es inv\u00e1lida!!" }
        if (position == 0) {
            addToHead(element)
        } else if (position == numNodes) {
            add(element)
        } else {
            // Here 0 < position < numNodes, so the node p now at position and its predecessor q
            // both exist; inserting x at 1 in [a, b, c] splices x between a and b, giving [a, x,
            // b, c].
            val nodo = Node(element)
            val p = getNodeAt(position)
            val q = p?.prev
            q?.next = nodo
            nodo.prev = q
            p?.prev = nodo
            nodo.next = p
            numNodes++
        }
    }

    override fun removeFirst() {
        // Removing from an empty list fails with IllegalArgumentException.
        require(head != null)
        if (numNodes == 1) {
            head = null
            tail = null
        } else {
            head = head?.next
            // Clearing prev cuts the old head off, so backward walks such as backIterator and
            // lastIndexOf stop at the new head.
            head?.prev = null
        }
        numNodes--
    }

    override fun removeLast() {
        require(tail != null)
        if (numNodes == 1) {
            head = null
            tail = null
        } else {
            tail = tail?.prev
            tail?.next = null
        }
        numNodes--
    }

    override fun remove(position: Int) {
        // Unlike insertion, numNodes is excluded, because no element sits there.
        require(position in 0 until numNodes) { "La posici\u00f3n especificada ($position) es inv\u00e1lida!!" }
        if (position == 0) {
            removeFirst()
        } else if (position == numNodes - 1) {
            removeLast()
        } else {
            // Interior case: both neighbours q and r exist and are joined directly, which skips p
            // in both directions.
            var p = getNodeAt(position)
            val q = p?.prev
            val r = p?.next
            q?.next = r
            r?.prev = q
            p?.next = null
            p?.prev = null
            p = null
            numNodes--
        }
    }

    override fun removeElement(element: T) {
        // Removes only the first equal element, found from the head; if none matches the list is
        // left unchanged.
        val pos = indexOf(element)
        if (pos >= 0) {
            remove(pos)
        }
    }

    override fun clear() {
        head = null
        tail = null
        numNodes = 0
    }

    override fun get(position: Int): T {
        require(position in 0 until numNodes) { "La posici\u00f3n $position no es v\u00e1lida!!" }
        val p = getNodeAt(position)
        return p!!.info
    }

    override fun head(): T {
        require(head != null) { "Imposible obtener el primer elemento de una lista vac\u00eda!" }
        return head!!.info
    }

    /**
     * Builds a new list of every element but the first; on an empty list it returns an empty list
     * rather than failing as head() does.
     */
    override fun tail(): IList<T> {
        val res = TLinkedList<T>()
        if (head != null) {
            var p = head?.next
            while (p != null) {
                res.add(p.info)
                p = p.next
            }
        }
        return res
    }

    /**
     * Compares with ==, that is equals, and returns the first match counting from 0, or -1 when
     * nothing matches.
     */
    override fun indexOf(element: T): Int {
        var p = head
        var i = 0
        while (p != null) {
            if (p.info == element) {
                return i
            }
            i++
            p = p.next
        }
        return -1
    }

    override fun lastIndexOf(element: T): Int {
        var p = tail
        // Walks backward from the last index, so for [a, b, a] and a it returns 2.
        var i = numNodes - 1
        while (p != null) {
            if (p.info == element) {
                return i
            }
            i--
            p = p.prev
        }
        return -1
    }

    override fun set(position: Int, element: T) {
        require(position in 0 until numNodes) { "La posici\u00f3n $position no es v\u00e1lida!!" }
        val p = getNodeAt(position)
        p?.info = element
    }

    override fun plus(otherList: IList<T>): IList<T> {
        val res = TLinkedList<T>()
        res.addAll(this)
        res.addAll(otherList)
        return res
    }

    override fun copy(): IList<T> {
        val res = TLinkedList<T>()
        res.addAll(this)
        return res
    }

    override fun toString(): String {
        val res = StringBuffer("[")
        var p = head
        var i = 0
        while (p != null) {
            res.append(p.info.toString())
            // Adds a separator after every element but the last; [1, 2] renders as
            // LinkedList(tam=2, info=[1, 2]).
            if (i != numNodes - 1) {
                res.append(", ")
            }
            i++
            p = p.next
        }
        res.append("]")
        return "LinkedList(tam=$numNodes, info=$res)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any IList implementation and compares elements position by position through
        // other.get(i).
        if (other !is IList<*>) return false
        if (size != other.size) return false
        var p = head
        var i = 0
        while (p != null) {
            if (p.info != other.get(i)) return false
            i++
            p = p.next
        }
        return true
    }

    /**
     * Returns the size; lists that are equal have the same size, so they also get the same hash.
     */
    override fun hashCode(): Int = numNodes

    private inner class Node<T>(theInfo: T) {
        var info: T = theInfo
        var next: Node<T>? = null
        var prev: Node<T>? = null
    }
}
