/*
 * Implements a binary search tree in which every node is itself a BinarySearchTree holding one
 * element and two subtrees, with empty subtrees marking missing children. Ordering comes from the
 * optional comparator or, without one, from the elements' own Comparable implementation. Lookup
 * and insertion walk down from this node, comparing against each root. Removal recurses into the
 * matching subtree and restructures nodes in place. Four traversal iterators read the same node
 * graph: in-order and pre-order use a stack, level order uses a queue, and post-order reads from a
 * list built up front.
 */
package ean.collections

import java.util.Comparator

open class BinarySearchTree<T> : IBinarySearchTree<T> {

    protected var _root: T? = null
    protected var _left: BinarySearchTree<T>? = null
    protected var _right: BinarySearchTree<T>? = null
    /**
     * Emptiness is tracked here rather than through _root; a non-empty node always has non-null
     * _left and _right, while an empty one keeps them null.
     */
    protected var empty = true
    protected var comparator: Comparator<T>? = null

    override val root: T
        get() {
            if (empty || _root == null)
                throw IllegalArgumentException("No se puede obtener la raíz de un árbol vacío")
            return _root!!
        }

    override val left: IBinarySearchTree<T>
        get() {
            if (empty)
                throw IllegalArgumentException("El árbol está vacío!!")
            return _left!!
        }

    override val right: IBinarySearchTree<T>
        get() {
            if (empty)
                throw IllegalArgumentException("El árbol está vacío!")
            return _right!!
        }

    override val isEmpty: Boolean
        get() = empty

    constructor() {
        comparator = null
    }

    constructor(element: T) {
        _root = element ?: throw IllegalArgumentException("La llave no puede ser vacía!!")
        _left = BinarySearchTree()
        _right = BinarySearchTree()
        empty = false
        comparator = null
    }

    constructor(comparator: Comparator<T>?) {
        this.comparator = comparator
    }

    constructor(element: T, comparator: Comparator<T>?) {
        _root = element
        _left = BinarySearchTree()
        _right = BinarySearchTree()
        empty = false
        this.comparator = comparator
    }

    protected fun compare(elem1: T, elem2: T): Int {
        // Without a comparator, the cast fails with ClassCastException if T is not Comparable; get
        // and add check this with require first.
        return comparator?.compare(elem1, elem2) ?: (elem1 as Comparable<T>).compareTo(elem2)
    }

    override operator fun contains(element: T): Boolean {
        return get(element) != null
    }

    override operator fun get(element: T): T? {
        require (comparator != null || element is Comparable<*>)
        var node: IBinarySearchTree<T> = this
        while (!node.isEmpty) {
            // The element goes first, so a negative result means it sorts before the root and the
            // search continues left.
            val cmp = compare(element, node.root)
            when {
                cmp == 0 ->
                    return node.root
                cmp < 0 ->
                    node = node.left
                else ->
                    node = node.right
            }
        }
        return null
    }

    override val inorderIterator: Iterator<T> get() {
        return object : Iterator<T> {
            var pil: IStack<IBinarySearchTree<T>> = LinkedStack()
            var arb: IBinarySearchTree<T>

            init {
                arb = this@BinarySearchTree
                // An empty tree has no subtrees to descend into
                if (!isEmpty) {
                    pil.push(this@BinarySearchTree)
                    // The root waits on the stack while the walk starts in its left subtree.
                    arb = left
                }
            }

            override fun hasNext(): Boolean {
                return !arb.isEmpty || !pil.isEmpty()
            }

            override fun next(): T {
                // Example with 5 as root, 3 on its left and 8 on its right: the first call pushes
                // 3 and pops it, returning 3. The second call pops 5 and moves to the 8 subtree.
                // The third call pushes and pops 8, after which hasNext is false.
                while (!arb.isEmpty) {
                    pil.push(arb)
                    arb = arb.left
                }

                arb = pil.peek()
                pil.pop()

                val resp = arb.root
                arb = arb.right

                return resp
            }
        }
    }

    override val preorderIterator: Iterator<T> get() {
        return object : Iterator<T> {

            var pil: IStack<IBinarySearchTree<T>> = LinkedStack()

            init {
                if (!isEmpty)
                    pil.push(this@BinarySearchTree)
            }

            override fun hasNext(): Boolean {
                return !pil.isEmpty()
            }

            override fun next(): T {
                require(hasNext())
                val resp = pil.peek()
                pil.pop()
                // Right is pushed before left, so the left subtree is popped, and thus visited,
                // first.
                if (!resp.right.isEmpty) {
                    pil.push(resp.right)
                }
                if (!resp.left.isEmpty)
                    pil.push(resp.left)
                return resp.root
            }
        }
    }

    override val postorderIterator: Iterator<T> get() {
        return object : Iterator<T> {
            var lst: LinkedList<T> = LinkedList()
            var iter: Iterator<T>

            private fun postOrder(arb: IBinarySearchTree<T>, list: LinkedList<T>) {
                if (!arb.isEmpty) {
                    postOrder(arb.left, list)
                    postOrder(arb.right, list)
                    list.add(arb.root)
                }
            }

            init {
                // The whole sequence is collected when the iterator is created, so later changes
                // to the tree are not reflected.
                postOrder(this@BinarySearchTree, lst)
                iter = lst.iterator()
            }

            override fun hasNext(): Boolean {
                return iter.hasNext()
            }

            override fun next(): T {
                return iter.next()
            }
        }
    }

    override val levelsIterator: Iterator<T> get() {
        return object : Iterator<T> {
            /**
             * The queue holds subtrees, empty ones included, because next enqueues both children
             * without checking them.
             */
            var col: IQueue<BinarySearchTree<T>> = LinkedQueue()

            init {
                if (!isEmpty)
                    col.enqueue(this@BinarySearchTree)
            }

            override fun hasNext(): Boolean {
                if (col.isEmpty)
                    return false
                var centinela = true
                /* Avanzar hasta que quede vacía o encontremos un
                 * árbol no-vacío al frente
                 */
                while (centinela) {
                    if (col.isEmpty)
                        centinela = false
                    else if (col.front.isEmpty)
                        col.dequeue()
                    else
                        centinela = false
                }
                return !col.isEmpty
            }

            /**
             * next does not skip empty subtrees itself, so hasNext must run before each call to
             * drop empty ones from the front; otherwise arb.root throws on an empty subtree.
             */
            override fun next(): T {
                val arb = col.dequeue()
                val r = arb.root
                col.enqueue(arb._left!!)
                col.enqueue(arb._right!!)
                return r
            }
        }
    }

    override fun add(element: T) {
        require(comparator!= null || element is Comparable<*> )

        if (isEmpty) {
            this._root = element
            empty = false
            _left = BinarySearchTree(comparator)
            _right = BinarySearchTree(comparator)
            return
        }

        var parent: BinarySearchTree<T> = this
        var current: BinarySearchTree<T> = this
        var cmp: Int
        do {
            parent = current
            // Here the root comes first, so cmp > 0 means the root is larger and the element
            // belongs on the left; equal keys reach the else branch and are rejected.
            cmp = compare(current._root!!, element)
            when {
                cmp > 0 -> {
                    current = current._left!!
                    if (current.isEmpty) {
                        // The empty subtree is replaced by a new one-node tree that carries this
                        // tree's comparator.
                        parent._left = BinarySearchTree(element, comparator)
                        return
                    }
                }
                cmp < 0 -> {
                    current = current._right!!
                    if (current.isEmpty) {
                        parent._right = BinarySearchTree(element, comparator)
                        return
                    }
                }
                else ->
                    throw IllegalArgumentException("El objeto a agregar ya existe en el árbol!")
            }
        } while (true)
    }

    override fun addAll(elements: IList<T>) {
        // A duplicate makes add throw partway through, leaving the earlier elements inserted.
        for (elem in elements)
            add(elem)
    }

    private fun copy(arb: BinarySearchTree<T>) {
        this._root = arb._root
        this._left = arb._left
        this._right = arb._right
        this.empty = arb.empty
        this.comparator = arb.comparator
    }

    override fun remove(element: T) {
        if (isEmpty) return
        // An absent element eventually reaches an empty subtree, where the early return above ends
        // the recursion with no change.
        val cmp = compare(_root!!, element)
        when {
            cmp == 0 -> {
                if (_left!!.isEmpty && _right!!.isEmpty) {
                    clear()
                    return
                }
                if (left.isEmpty) {
                    // With only a right child, this node takes over that subtree's fields, so its
                    // child objects are now shared with that subtree rather than copied.
                    copy(_right!!)
                } else {
                    // With a left child, the largest element there replaces this root, which keeps
                    // every left element smaller. It is then removed from the left subtree, where
                    // it has no right child.
                    val mayor = maximal(_left!!).root
                    _root = mayor
                    _left!!.remove(mayor)
                }
            }
            cmp > 0 -> {
                _left!!.remove(element)
            }
            else -> {
                _right!!.remove(element)
            }
        }
    }

    private fun maximal(): T {
        return maximal(this).root
    }

    /**
     * Obtiene el nodo con el valor más a la derecha del árbol.
     * Precondición: el árbol tuvo que haber tenido al menos un elemento.
     */
    private fun maximal(arb: BinarySearchTree<T>): BinarySearchTree<T> {
        // An empty arb has a null _right, so the !! below fails; this is why the precondition
        // requires an element.
        var current = arb
        while (!current._right!!.isEmpty) {
            current = current._right!!
        }
        return current
    }

    override fun clear() {
        _root = null
        _left = null
        _right = null
        // Nulling the children makes this node empty again; the left and right getters test empty
        // before dereferencing them.
        empty = true
    }

    override fun copy(): IBinarySearchTree<T> {
        if (isEmpty)
            return BinarySearchTree(comparator)

        // Copies recursively, so every node is new while the elements themselves are the same
        // references.
        val copia = BinarySearchTree(root, comparator)
        // copy returns the interface type, so the cast is needed to store the result in the
        // concrete child field.
        copia._left = _left!!.copy() as BinarySearchTree<T>
        copia._right = _right!!.copy() as BinarySearchTree<T>
        return copia
    }

    /**
     * Iterating over the tree therefore yields elements in ascending order.
     */
    override fun iterator(): Iterator<T> = inorderIterator
}
