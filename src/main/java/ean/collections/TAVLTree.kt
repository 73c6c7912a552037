/*
 * Implements a self-balancing binary search tree in which each node object is itself a tree: an
 * empty node holds nothing, and a non-empty one holds a value, two child trees and a balance tag.
 * Lookups descend iteratively. Add and remove recurse through insert and delete, which pass a
 * Retorno upward carrying the rebuilt subtree and whether its height changed. Each level
 * re-attaches that subtree, updates its tag and rotates when one side gets two levels taller.
 * Rotations build new nodes from copies, so the top-level object copies a rebuilt root back into
 * itself.
 */
package ean.collections

class TAVLTree<T>() : IBinarySearchTree<T> {

    /**
     * Tags which side is taller: insert sets BIZQ when a left leaf joins an empty right side, BDER
     * in the mirror case, and BAL when both sides have equal height.
     */
    enum class EstadosBalances {
        BIZQ, BAL, BDER
    }

    private var _root: T? = null
    /**
     * Non-empty nodes keep both children set, possibly to empty trees, and the !! uses below rely
     * on that; empty nodes keep them null.
     */
    private var _left: TAVLTree<T>? = null
    private var _right: TAVLTree<T>? = null
    private var empty: Boolean = true
    private var comparator: Comparator<T>? = null
    private var balance: EstadosBalances = EstadosBalances.BAL

    constructor(comparator: Comparator<T>?) : this() {
        this.comparator = comparator
    }

    constructor(element: T) : this() {
        require(element != null) { "La llave no puede ser vacía!!" }
        this._root = element
        this._left = TAVLTree()
        this._right = TAVLTree()
        this.empty = false
        comparator = null
    }


    /**
     * The children start without a comparator; insert never compares inside an empty child but
     * replaces it with a new node built with this comparator.
     */
    constructor(element: T, comparator: Comparator<T>?) : this() {
        this._root = element
        this._left = TAVLTree()
        this._right = TAVLTree()
        this.empty = false
        this.comparator = comparator
    }

    override val root: T
        get() {
            require(!empty && _root != null) { "No se puede obtener la raíz de un árbol vacío" }
            return _root!!
        }

    /**
     * Uses the comparator when set; otherwise the cast to Comparable throws ClassCastException for
     * elements that are not Comparable.
     */
    private fun compare(elem1: T, elem2: T): Int {
        return if (comparator != null) {
            comparator!!.compare(elem1, elem2)
        } else {
            (elem1 as Comparable<T>).compareTo(elem2)
        }
    }

    override val left: IBinarySearchTree<T>
        get() {
            require(!empty) { "El árbol está vacío!" }
            return _left!!
        }

    override val right: IBinarySearchTree<T>
        get() {
            require(!empty) { "El árbol está vacío!" }
            return _right!!
        }

    override val isEmpty: Boolean
        get() {
            return empty
        }

    override fun contains(element: T): Boolean = get(element) != null

    override fun get(element: T): T? {
        require(comparator != null || element is Comparable<*>)
        // Iterative descent: smaller goes left, larger goes right, and reaching an empty subtree
        // means the element is absent. Example: searching 5 under root 8 with left child 3 visits
        // 8, then 3, then 3's empty right child, and returns null.
        var node: IBinarySearchTree<T> = this
        while (!node.isEmpty) {
            val cmp = compare(element, node.root)
            when {
                cmp == 0 -> return node.root
                cmp < 0 -> node = node.left
                else -> node = node.right
            }
        }
        return null
    }

    override val inorderIterator: Iterator<T>
        get() {
            // Ascending order: the stack holds nodes whose value is due after their left subtree,
            // and arb is the next subtree to descend into. An empty tree leaves both empty, so
            // hasNext is false.
            return object : Iterator<T> {
                var pil: IStack<IBinarySearchTree<T>> = TLinkedStack()
                var arb: IBinarySearchTree<T> = this@TAVLTree

                init {
                    if (!isEmpty) {
                        pil.push(this@TAVLTree)
                        arb = this@TAVLTree.left
                    }
                }

                override fun hasNext(): Boolean {
                    return !arb.isEmpty || !pil.isEmpty()
                }

                override fun next(): T {
                    // Pushes arb's left spine, pops the deepest pending node, returns its value
                    // and moves on to its right subtree. Example: root 2 with children 1 and 3
                    // yields 1, 2, 3.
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

    override val preorderIterator: Iterator<T>
        get() {
            // Right is pushed before left so the left subtree comes out first; empty children are
            // never pushed. Example: root 2 with children 1 and 3 yields 2, 1, 3.
            return object : Iterator<T> {
                var pil: IStack<IBinarySearchTree<T>> = TLinkedStack()

                init {
                    if (!isEmpty) {
                        pil.push(this@TAVLTree)
                    }
                }

                override fun hasNext(): Boolean {
                    return !pil.isEmpty()
                }

                override fun next(): T {
                    require(hasNext())
                    val resp = pil.peek()
                    pil.pop()
                    if (!resp.right.isEmpty) {
                        pil.push(resp.right)
                    }
                    if (!resp.left.isEmpty) {
                        pil.push(resp.left)
                    }
                    return resp.root
                }
            }
        }

    override val postorderIterator: Iterator<T>
        get() {
            // Collects every value recursively when the iterator is created and then iterates that
            // list, so later changes to the tree are not seen.
            return object : Iterator<T> {
                var lst: TLinkedList<T> = TLinkedList()
                var iter: Iterator<T>

                init {
                    postOrder(this@TAVLTree, lst)
                    iter = lst.iterator()
                }

                private fun postOrder(arb: IBinarySearchTree<T>, list: TLinkedList<T>) {
                    if (!arb.isEmpty) {
                        postOrder(arb.left, list)
                        postOrder(arb.right, list)
                        list.add(arb.root)
                    }
                }

                override fun hasNext(): Boolean {
                    return iter.hasNext()
                }

                override fun next(): T {
                    return iter.next()
                }

            }
        }

    override val levelsIterator: Iterator<T>
        get() {
            // Breadth-first: next enqueues both children of the node it returns, empty ones
            // included, and hasNext drops empty subtrees from the front. next therefore needs a
            // hasNext call before it, or it may dequeue an empty subtree and fail reading its
            // root.
            return object : Iterator<T> {
                var col: IQueue<TAVLTree<T>> = TLinkedQueue<TAVLTree<T>>()

                init {
                    if (!isEmpty) {
                        col.enqueue(this@TAVLTree)
                    }
                }

                override fun hasNext(): Boolean {
                    if (col.isEmpty) {
                        return false
                    }
                    // Discard empty subtrees waiting at the front of the queue
                    var centinela = true
                    while (centinela) {
                        if (col.isEmpty) {
                            centinela = false
                        } else if (col.front.isEmpty) {
                            col.dequeue()

                        } else {
                            centinela = false
                        }
                    }
                    return !col.isEmpty
                }

                override fun next(): T {
                    val arb = col.dequeue()
                    val r = arb.root
                    col.enqueue(arb._left!!)
                    col.enqueue(arb._right!!)
                    return r
                }

            }
        }

    /**
     * An empty tree is filled in place. Otherwise, if insert rotated at the top, the new top's
     * contents are copied into this so the caller's reference stays the root. Example: adding 1,
     * 2, 3 leaves this object holding 2 with children 1 and 3.
     */
    override fun add(element: T) {
        if (isEmpty) {
            _root = element
            empty = false
            _left = TAVLTree(comparator)
            _right = TAVLTree(comparator)
        } else {
            val retorno = Retorno<T>(null,false)
            insert(element, retorno)
            if (retorno.respuesta != this) {
                copy(retorno.respuesta!!)
            }
        }
    }

    /**
     * Reports through retorno the subtree that replaces this node and whether its height grew by
     * one. Nothing is written before the recursive call returns, so a duplicate throws
     * IllegalArgumentException and leaves the tree unchanged.
     */
    private fun insert(element: T, retorno: Retorno<T>) {

        val res: Int = compare(_root!!, element)
        if (res == 0) {
            throw IllegalArgumentException("El elemento a insertar ya existe en el árbol")
        } else if (res > 0) {
            // If the right side is empty, this node was a leaf and now grows taller on the left;
            // otherwise the sides even out and the height is unchanged.
            if (_left!!.isEmpty) {
                _left = TAVLTree(element, comparator)
                retorno.respuesta = this

                if (_right!!.empty) {
                    balance = EstadosBalances.BIZQ
                    retorno.diferenciaAltura = true
                } else {
                    balance = EstadosBalances.BAL
                    retorno.diferenciaAltura = false
                }
            } else {
                _left?.insert(element, retorno)
                _left = retorno.respuesta
                if (retorno.diferenciaAltura) {
                    // After the left side grew: a left-taller node is rebalanced and the growth
                    // stops; a balanced node turns left-taller and passes the growth up; a
                    // right-taller node turns balanced and stops it.
                    when (balance) {
                        EstadosBalances.BIZQ -> {
                            retorno.diferenciaAltura = false
                            retorno.respuesta = balanceaIzq()
                        }
                        EstadosBalances.BAL -> {
                            balance = EstadosBalances.BIZQ
                            retorno.respuesta = this
                        }
                        EstadosBalances.BDER -> {
                            balance = EstadosBalances.BAL
                            retorno.diferenciaAltura = false
                            retorno.respuesta = this
                        }
                    }
                } else {
                    retorno.respuesta = this
                }
            }
        } else {
            if (_right!!.isEmpty) {
                _right = TAVLTree(element, comparator)
                retorno.respuesta = this

                if (_left!!.isEmpty) {
                    balance = EstadosBalances.BDER
                    retorno.diferenciaAltura = true
                } else {
                    balance = EstadosBalances.BAL
                    retorno.diferenciaAltura = false
                }
            } else {
                _right!!.insert(element, retorno)
                _right = retorno.respuesta
                if (retorno.diferenciaAltura) {
                    when (balance) {
                        EstadosBalances.BIZQ -> {
                            balance = EstadosBalances.BAL
                            retorno.diferenciaAltura = false
                            retorno.respuesta = this
                        }
                        EstadosBalances.BAL -> {
                            balance = EstadosBalances.BDER
                            retorno.respuesta = this
                        }
                        EstadosBalances.BDER -> {
                            retorno.diferenciaAltura = false
                            retorno.respuesta = balanceaDer()
                        }
                    }
                } else {
                    retorno.respuesta = this
                }
            }
        }
    }

    override fun addAll(elements: IList<T>) {
        for (elem in elements) {
            add(elem)
        }
    }

    /**
     * An empty tree is left alone, and an absent element fails the require before anything
     * changes. Removing the only element yields a new empty tree, which copy(arbol) turns into
     * emptying this object.
     */
    override fun remove(element: T) {
        if (!empty) {
            require(contains(element)) { "El elemento a buscar no existe en el árbol!" }
            val retorno = Retorno<T>(null, false)
            delete(element, retorno)
            if (retorno.respuesta != this) {
                copy(retorno.respuesta!!)
            }
        }
    }

    /**
     * Reports through retorno the subtree that replaces this node and whether its height shrank by
     * one.
     */
    private fun delete(element: T, retorno: Retorno<T>) {
        val resultado = compare(root, element)

        if (resultado == 0) {
            // A leaf gives way to a fresh empty tree, and a node with only a right child gives way
            // to that child; both shorten the subtree by one.
            if (_left!!.isEmpty && _right!!.isEmpty) {
                retorno.diferenciaAltura = true
                retorno.respuesta = TAVLTree(comparator)
            } else if (_left!!.isEmpty) {
                retorno.respuesta = _right
                retorno.diferenciaAltura = true
            } else {
                // Replace the root with the largest element of the left subtree
                val reemplazo = _left!!.maxElement()
                // The left maximum is smaller than the root and larger than everything else on the
                // left, so it keeps the order here; it is then deleted below.
                _root = reemplazo._root
                _left!!.delete(reemplazo._root!!, retorno)
                _left = retorno.respuesta
                if (retorno.diferenciaAltura) {
                    balanElimDer(retorno)
                } else {
                    retorno.respuesta = this
                }
            }
        } else if (resultado > 0) {
            if (_left!!.isEmpty) {
                throw IllegalArgumentException("El elemento no se encuentra en el árbol")
            }
            _left!!.delete(element, retorno)
            _left = retorno.respuesta
            if (retorno.diferenciaAltura) {
                balanElimDer(retorno)
            } else {
                retorno.respuesta = this
            }
        } else {
            if (_right!!.isEmpty) {
                throw IllegalArgumentException("El elemento no se encuentra en el árbol")
            }
            _right!!.delete(element, retorno)
            _right = retorno.respuesta
            if (retorno.diferenciaAltura) {
                balanElimIzq(retorno)
            } else {
                retorno.respuesta = this
            }
        }
    }

    /**
     * Handles a shrink of the right subtree: a right-taller node turns balanced and the shrink
     * continues, a balanced one turns left-taller and the shrink stops, and a left-taller one is
     * rotated.
     */
    private fun balanElimIzq(retorno: Retorno<T>) {
        when (balance) {
            EstadosBalances.BIZQ -> {
                // Single rotation; the new top keeps the left child's old tag. If that tag was
                // BAL, the result leans right with unchanged height and the shrink stops; if it
                // was BIZQ, both nodes end balanced and one level shorter.
                if (_left!!.balance != EstadosBalances.BDER) {
                    retorno.respuesta = roteDer()
                    if (retorno.respuesta!!.balance == EstadosBalances.BAL) {
                        retorno.respuesta!!.balance = EstadosBalances.BDER
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BIZQ
                        retorno.diferenciaAltura = false
                    } else {
                        retorno.respuesta!!.balance = EstadosBalances.BAL
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BAL
                    }
                    return
                } else {
                    // Double rotation: the left child's former right child rises with its tag,
                    // which sets the sides: BIZQ makes the right child BDER, BDER makes the left
                    // child BIZQ, and otherwise both are balanced. The top ends balanced and the
                    // shrink continues.
                    retorno.respuesta = roteIzqDer()
                    if (retorno.respuesta!!.balance == EstadosBalances.BIZQ) {
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BDER
                    } else {
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BAL
                    }
                    if (retorno.respuesta!!.balance == EstadosBalances.BDER) {
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BIZQ
                    } else {
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BAL
                    }
                    retorno.respuesta!!.balance = EstadosBalances.BAL
                }
            }
            EstadosBalances.BAL -> {
                balance = EstadosBalances.BIZQ
                retorno.diferenciaAltura = false
                retorno.respuesta = this
                return
            }
            EstadosBalances.BDER -> {
                balance = EstadosBalances.BAL
                retorno.respuesta = this
                return
            }
        }
    }

    /**
     * Mirror of balanElimIzq for a shrink of the left subtree.
     */
    private fun balanElimDer(retorno: Retorno<T>) {
        when (balance) {
            EstadosBalances.BIZQ -> {
                balance = EstadosBalances.BAL
                retorno.respuesta = this
                return
            }
            EstadosBalances.BAL -> {
                balance = EstadosBalances.BDER
                retorno.diferenciaAltura = false
                retorno.respuesta = this
                return
            }
            EstadosBalances.BDER -> {
                if (_right!!.balance != EstadosBalances.BIZQ) {
                    retorno.respuesta = roteIzq()
                    if (retorno.respuesta!!.balance == EstadosBalances.BAL) {
                        retorno.respuesta!!.balance = EstadosBalances.BIZQ
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BDER
                        retorno.diferenciaAltura = false
                    } else {
                        retorno.respuesta!!.balance = EstadosBalances.BAL
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BAL
                    }
                } else {
                    retorno.respuesta = roteDerIzq()
                    if (retorno.respuesta!!.balance == EstadosBalances.BDER) {
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BIZQ
                    } else {
                        retorno.respuesta!!._left!!.balance = EstadosBalances.BAL
                    }
                    if (retorno.respuesta!!.balance == EstadosBalances.BIZQ) {
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BDER
                    } else {
                        retorno.respuesta!!._right!!.balance = EstadosBalances.BAL
                    }
                    retorno.respuesta!!.balance = EstadosBalances.BAL
                }
            }
        }
    }

    private fun maxElement(): TAVLTree<T> {
        return if (_right!!.isEmpty) {
            this
        } else {
            _right!!.maxElement()
        }
    }

    override fun clear() {
        _root = null
        _left = null
        _right = null
        empty = true
    }

    override fun iterator(): Iterator<T> {
        return inorderIterator
    }

    /**
     * Deep copy: each non-empty node is rebuilt with its value, tag and comparator, with its
     * children copied recursively; the element values themselves are shared.
     */
    override fun copy(): IBinarySearchTree<T> {
        if (this.isEmpty) {
            return TAVLTree(comparator)
        } else {
            val copia = TAVLTree(this.root, this.comparator)

            copia._left = _left!!.copy() as TAVLTree<T>
            copia._right = _right!!.copy() as TAVLTree<T>
            copia.comparator = this.comparator
            copia.balance = this.balance
            copia.empty = this.empty
            return copia
        }
    }

    /**
     * Overwrites this node with arbol's fields and deep copies of its children; add and remove use
     * it to keep the caller's object as the root.
     */
    fun copy(arbol: TAVLTree<T>) {
        empty = arbol.empty
        balance = arbol.balance
        comparator = arbol.comparator
        if (!arbol.isEmpty) {
            _root = arbol._root
            _left = (arbol._left!!.copy() as TAVLTree<T>)
            _right = (arbol._right!!.copy() as TAVLTree<T>)

        } else {
            _root = null
            _left = null
            _right = null
        }
    }

    /**
     * Rebalances a left-taller node whose left side grew again. Tags are set before rotating
     * because buildTree copies the current tags into the new nodes.
     */
    private fun balanceaIzq(): TAVLTree<T> {


        // Left-left case. Example: adding 3, 2, 1 makes 2 the top, with 1 and 3 as balanced
        // children.
        if (_left?.balance == EstadosBalances.BIZQ) {
            balance = EstadosBalances.BAL
            _left?.balance = EstadosBalances.BAL
            return roteDer()


        } else {
            // Left-right case: the left child's right child rises to the top and ends balanced. If
            // it leaned left, this node ends right-taller; if it leaned right, the left child ends
            // left-taller.
            when (_left!!._right!!.balance) {
                EstadosBalances.BIZQ -> {
                    balance = EstadosBalances.BDER
                    _left?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BAL -> {
                    balance = EstadosBalances.BAL
                    _left?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BDER -> {
                    balance = EstadosBalances.BAL
                    _left?.balance = EstadosBalances.BIZQ
                }
            }

            _left?._right?.balance = EstadosBalances.BAL
            return roteIzqDer()
        }
    }

    /**
     * Mirror of balanceaIzq: a right child that leans right gets one left rotation; otherwise its
     * left child is raised by a double rotation.
     */
    private fun balanceaDer(): TAVLTree<T> {

        if (_right?.balance == EstadosBalances.BDER) {

            balance = EstadosBalances.BAL
            _right?.balance = EstadosBalances.BAL
            return roteIzq()
        } else {

            when (_right!!._left!!.balance) {
                EstadosBalances.BIZQ -> {
                    balance = EstadosBalances.BAL
                    _right?.balance = EstadosBalances.BDER
                }
                EstadosBalances.BAL -> {

                    balance = EstadosBalances.BAL
                    _right?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BDER -> {

                    balance = EstadosBalances.BIZQ
                    _right?.balance = EstadosBalances.BAL
                }
            }
            _right?._left?.balance = EstadosBalances.BAL
            return roteDerIzq()
        }
    }

    /**
     * Copies the given subtrees under a new node with the given value and tag, so each rotation
     * takes time proportional to the subtrees it moves.
     */
    private fun buildTree(theRoot: T, leftTree: TAVLTree<T>, rightTree: TAVLTree<T>, bal: EstadosBalances): TAVLTree<T> {
        val resp = TAVLTree(theRoot, comparator)
        resp.balance = bal

        if (!leftTree.isEmpty) {
            resp._left = leftTree.copy() as TAVLTree<T>
        }

        if (!rightTree.isEmpty) {
            resp._right = rightTree.copy() as TAVLTree<T>
        }

        resp.empty = false

        return resp
    }

    /**
     * Left rotation into a new tree: the right child rises with its tag. This node, keeping its
     * tag, becomes its left child over its old left side and the right child's left subtree. This
     * node itself is not modified.
     */
    private fun roteIzq(): TAVLTree<T> {
        val temp = _right!!

        val leftTree = buildTree(root, _left!!, temp._left!!, balance)
        val rightTree = temp._right

        return buildTree(temp.root, leftTree, rightTree!!, temp.balance)
    }

    /**
     * Mirror of roteIzq: the left child rises and this node becomes its right child.
     */
    private fun roteDer(): TAVLTree<T> {
        val temp = _left!!
        val rightTree = buildTree(root, temp._right!!, _right!!, balance)
        val leftTree = temp._left

        return buildTree(temp.root, leftTree!!, rightTree, temp.balance)
    }

    private fun roteDerIzq(): TAVLTree<T> {
        _right = _right?.roteDer()
        return roteIzq()
    }

    private fun roteIzqDer(): TAVLTree<T> {
        _left = _left?.roteIzq()
        return roteDer()
    }

    override fun empty(): Boolean {
        return empty
    }

    // Result of a recursive insert/delete: the new subtree and whether its height changed
    private data class Retorno<T>(var respuesta: TAVLTree<T>?, var diferenciaAltura: Boolean)
}
