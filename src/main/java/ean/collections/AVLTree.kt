/*
 * Keeps a self-balancing AVL binary search tree in which each object is one node, its children are
 * themselves AVLTree objects, and an empty tree stands for a missing child. Elements are ordered
 * by the optional comparator, or else by their natural Comparable order, and duplicates are
 * rejected. add and remove call a private recursive insert or delete that reports, through a
 * Retorno, the new subtree root and whether the subtree's height changed. Each parent then updates
 * its balance state and rotates when one side becomes two levels taller. Rotations build new
 * nodes, so the resulting root is copied back into this object; four iterators walk the tree in
 * order, in preorder, in postorder and by levels.
 */
package ean.collections

import java.util.Comparator

open class AVLTree<T> : IBinarySearchTree<T>
{

    /**
     * Element at this node; null while the tree is empty, and the root getter rejects that state.
     */
    protected var _root : T? = null
    /**
     * A nonempty node holds non-null child trees, with an empty AVLTree marking a missing child;
     * an empty tree keeps them null. Every !! on these fields relies on that rule.
     */
    protected var _left : AVLTree<T>? = null
    protected var _right : AVLTree<T>? = null
    /**
     * isEmpty, the iterators and the empty-child checks read this flag rather than testing _root.
     */
    protected var empty = true

    /**
     * When null, compare casts elements to Comparable, so an element type without a natural order
     * needs a comparator.
     */
    protected var comparator : Comparator<T>? = null

    /**
     * How the children's heights relate: BIZQ means the left side is one level taller, BAL means
     * equal, BDER means the right side is one level taller. A new node starts as BAL.
     */
    protected var balance: EstadosBalances = AVLTree.EstadosBalances.BAL

    constructor() {
        this._root = null
        this._left = null
        this._right = null
        this.empty = true
        this.comparator = null
    }

    constructor(comparator : Comparator<T>?) {
        this._root = null
        this._left = null
        this._right = null
        this.empty = true
        this.comparator = comparator
    }

    constructor(element: T) {
        // The check only matters when T is a nullable type; the two-argument constructor does not
        // repeat it.
        require(element != null, {"La llave no puede ser vacía!!"})
        this._root = element
        this._left = AVLTree()
        this._right = AVLTree()
        this.empty = false
        this.comparator = null
    }

    constructor(element: T, comparator: Comparator<T>?) {
        this._root = element
        this._left = AVLTree()
        this._right = AVLTree()
        this.empty = false
        this.comparator = comparator
    }

    override val root: T get() {
        if(empty || _root == null)
            throw IllegalArgumentException("No se puede obtener la raíz de un árbol vacío")
        return _root!!
    }

    /**
     * Returns a negative, zero or positive value, as a Comparator does. With no comparator, an
     * element that is not Comparable fails at the cast with ClassCastException.
     */
    protected fun compare(elem1 : T, elem2 : T): Int
    {
        return if(comparator!=null)
            comparator!!.compare(elem1,elem2)
        else
            (elem1 as Comparable<T>).compareTo(elem2)
    }

    override val left: IBinarySearchTree<T> get() {
        if(empty)
            throw IllegalArgumentException("El árbol está vacío!")
        return this._left!!
    }

    override val right: IBinarySearchTree<T> get() {
        if(empty)
            throw IllegalArgumentException("El árbol está vacío!")
        return this._right!!
    }

    override val isEmpty: Boolean get() {
        return this.empty
    }

    override fun contains(element: T): Boolean {
        return get(element) != null
    }

    /**
     * Walks down from this node without recursion, going left when the element sorts before the
     * node's root and right otherwise, until it meets an equal element or an empty subtree. It
     * returns the stored element, which compares equal to the argument but may be a different
     * object; contains builds on this. Example: looking for 5 in a tree rooted at 8 with left
     * child 4 visits 8, then 4, then the right side of 4.
     */
    override fun get(element: T): T? {
        var node: IBinarySearchTree<T> = this
        // Fails with IllegalArgumentException before any comparison when neither ordering is
        // available.
        require(this.comparator != null || element is Comparable<*>)
        while (!node.isEmpty) {
            val cmp  = compare(element, node.root)
            when {
                cmp == 0 -> return node.root
                cmp < 0 -> node = node.left
                else -> node = node.right
            }
        }
        return null
    }

    /**
     * In-order walk without recursion. The stack holds nodes whose left side has been visited but
     * whose own element has not been returned yet, and arb is the next subtree still to descend
     * into. Elements come out in ascending order.
     */
    override val inorderIterator: Iterator<T> get() {
        return object : Iterator<T> {

            private var arb:IBinarySearchTree<T> = this@AVLTree
            var pil: IStack<IBinarySearchTree<T>> = LinkedStack<IBinarySearchTree<T>>()

            override fun hasNext(): Boolean = !arb.isEmpty || !pil.isEmpty()

            init {
                // The root is pushed here and the walk starts at its left child, so the first
                // next() descends the left spine below the root.
                if (!this@AVLTree.isEmpty) {
                    pil.push(this@AVLTree)
                    arb = this@AVLTree.left
                }
            }

            override fun next(): T {
                // Pushes the whole left spine of the pending subtree; the last node pushed holds
                // the smallest element not yet returned.
                while (!arb.isEmpty) {
                    pil.push(arb)
                    arb = arb.left
                }
                arb = pil.peek()
                pil.pop()
                val resp = arb.root
                // After a node is returned, its right subtree is visited before anything still on
                // the stack.
                arb = arb.right
                return resp
            }

        }
    }

    /**
     * Preorder walk using a stack: each next pops a node, returns its element and schedules its
     * nonempty children. Example: for root 2 with children 1 and 3, the order is 2, 1, 3.
     */
    override val preorderIterator: Iterator<T> get() {
        return object : Iterator<T> {
            var pil: IStack<IBinarySearchTree<T>> = LinkedStack<IBinarySearchTree<T>>()

            override fun hasNext(): Boolean = !pil.isEmpty()

            init {
                if (!this@AVLTree.isEmpty)
                    pil.push(this@AVLTree)
            }

            override fun next(): T {
                require(hasNext())
                val resp = pil.peek()
                pil.pop()
                // Right is pushed before left so that the left child is popped, and visited,
                // first.
                if (!resp.right.isEmpty)
                    pil.push(resp.right)
                if (!resp.left.isEmpty)
                    pil.push(resp.left)
                return resp.root
            }

        }
    }

    /**
     * Builds the whole postorder list once, when the iterator is created, and then iterates over
     * that list; changes made to the tree afterwards are not seen.
     */
    override val postorderIterator: Iterator<T> get() {
        return object : Iterator<T> {

            var lst: LinkedList<T> = LinkedList<T>()
            private var iter: Iterator<T>

            override fun hasNext(): Boolean {
                return iter.hasNext()
            }

            /**
             * Visits the left subtree, then the right, then the node itself, recursing down to
             * empty subtrees.
             */
            private fun postOrder(arb: IBinarySearchTree<T>, list: LinkedList<T>) {
                if (!arb.isEmpty) {
                    postOrder(arb.left, list)
                    postOrder(arb.right, list)
                    list.add(arb.root)
                }
            }

            init {
                postOrder(this@AVLTree, lst)
                iter = lst.iterator()
            }

            override fun next(): T {
                return iter.next()
            }

        }
    }

    /**
     * Breadth-first walk using a queue of subtrees. Empty children are enqueued too, and hasNext
     * drops them from the front of the queue. So next expects hasNext to have been called first;
     * otherwise reading the root of an empty tree at the front throws.
     */
    override val levelsIterator: Iterator<T> get() {
        return object : Iterator<T> {

            var col: IQueue<AVLTree<T>> = LinkedQueue<AVLTree<T>>()

            /**
             * Skips empty subtrees at the head of the queue until a nonempty one is at the front
             * or the queue runs out.
             */
            override fun hasNext(): Boolean {
                if (col.isEmpty) return false
                var centinela = true
                while (centinela) {
                    if (col.isEmpty) {
                        centinela = false
                    } else if (col.front.isEmpty)
                        col.dequeue()
                    else
                        centinela = false
                }
                return !col.isEmpty
            }

            init {
                if (!this@AVLTree.isEmpty)
                    col.enqueue(this@AVLTree)
            }

            override fun next(): T {
                val arb = col.dequeue()
                val r = arb.root
                // Both children are enqueued even when empty; _left and _right are non-null here
                // because the dequeued node is nonempty.
                col.enqueue(arb._left!!)
                col.enqueue(arb._right!!)
                return r
            }

        }

    }

    /**
     * Inserts below a nonempty node. It sets retorno.respuesta to the root of the subtree after
     * insertion, which differs from this only when a rotation happened, and sets
     * retorno.diferenciaAltura to whether that subtree grew taller. Example: inserting 2 and then
     * 1 under root 3 leaves 2 as BIZQ and grown. Node 3, already BIZQ, then calls balanceaIzq, and
     * a right rotation yields 2 with children 1 and 3, all BAL.
     */
    private fun insert(element: T, retorno : Retorno<T>) {
        // Compares the node against the element, so a positive result means the element is smaller
        // and goes left.
        val res = compare(this._root!!, element)
        when {
            res == 0 -> throw IllegalArgumentException("El elemento a insertar ya existe en el árbol")
            res > 0 ->
                if(this._left!!.isEmpty) {
                    this._left = AVLTree(element, comparator)
                    retorno.respuesta = this
                    // A new leaf makes this node taller only if the other side was empty; if the
                    // right side already holds a node, the heights now match.
                    if (this._right!!.empty) {
                        this.balance = AVLTree.EstadosBalances.BIZQ
                        retorno.diferenciaAltura = true
                    } else {
                        this.balance = AVLTree.EstadosBalances.BAL
                        retorno.diferenciaAltura = false
                    }
                }
                else {
                    this._left?.insert(element, retorno)
                    // The child may have been replaced by a rotated subtree, so the link is always
                    // reset from the answer.
                    this._left = retorno.respuesta

                    when {
                        // The left subtree grew. If this node already leaned left, it is now two
                        // levels off and is rebalanced, which restores the previous height. If it
                        // was balanced, it now leans left and grows. If it leaned right, it
                        // becomes balanced and its height is unchanged.
                        retorno.diferenciaAltura -> when (this.balance) {
                            AVLTree.EstadosBalances.BIZQ -> {
                                retorno.diferenciaAltura = false
                                retorno.respuesta = this.balanceaIzq()
                            }
                            AVLTree.EstadosBalances.BAL -> {
                                this.balance = AVLTree.EstadosBalances.BIZQ
                                retorno.respuesta = this
                            }
                            AVLTree.EstadosBalances.BDER -> {
                                this.balance = AVLTree.EstadosBalances.BAL
                                retorno.diferenciaAltura = false
                                retorno.respuesta = this
                            }
                        }
                        else -> retorno.respuesta = this
                    }
                }
            else ->
                if(this._right!!.isEmpty)
                {
                    this._right = AVLTree(element,comparator)
                    retorno.respuesta = this
                    if(this._left!!.isEmpty)
                    {
                        this.balance = AVLTree.EstadosBalances.BDER
                        retorno.diferenciaAltura = true
                    }
                    else
                    {
                        this.balance = AVLTree.EstadosBalances.BAL
                        retorno.diferenciaAltura = false
                    }
                }
                else {
                    this._right!!.insert(element, retorno)
                    this._right = retorno.respuesta
                    when {
                        // Mirror of the left case: growth on the right balances a left-leaning
                        // node, tilts a balanced node right so it grows, or rebalances a
                        // right-leaning node with balanceaDer.
                        retorno.diferenciaAltura -> when (this.balance) {
                            AVLTree.EstadosBalances.BIZQ -> {
                                this.balance = AVLTree.EstadosBalances.BAL
                                retorno.diferenciaAltura = false
                                retorno.respuesta = this
                            }
                            AVLTree.EstadosBalances.BAL -> {
                                this.balance = AVLTree.EstadosBalances.BDER
                                retorno.respuesta = this
                            }
                            AVLTree.EstadosBalances.BDER -> {
                                retorno.diferenciaAltura = false
                                retorno.respuesta = this.balanceaDer()
                            }
                        }
                        else -> retorno.respuesta = this
                    }
                }
        }
    }

    /**
     * Inserts one element and throws IllegalArgumentException on a duplicate. An empty tree simply
     * becomes a leaf with empty children.
     */
    override fun add(element: T) {

        if(this.isEmpty) {
            this._root = element
            this.empty = false
            this._left = AVLTree(comparator)
            this._right =AVLTree(comparator)
        }
        else
        {
            val retorno : Retorno<T> = Retorno(null,false)
            this.insert(element,retorno)
            // When a rotation produced a new root object, its contents are copied into this, so
            // references held to this tree stay valid.
            if(retorno.respuesta !== this)
                this.copy(retorno.respuesta!!)
        }
    }

    /**
     * Adds elements in iteration order; a duplicate stops the loop with an exception, and the
     * elements added before it stay in the tree.
     */
    override fun addAll(elements: IList<T>) {
        for(elem in elements)
            this.add(elem)
    }

    /**
     * Does nothing on an empty tree. Otherwise, an absent element fails the require with
     * IllegalArgumentException before the tree is touched.
     */
    override fun remove(element : T ) {
        if(!this.empty) {
            require(this.contains(element)){"El elemento a buscar no existe en el árbol!"}
            val retorno : Retorno<T> = Retorno(null,false)
            this.delete(element,retorno)
            if(retorno.respuesta !== this)
                this.copy(retorno.respuesta!!)
        }
    }

    /**
     * Deletes below a nonempty node and reports, through retorno, the replacement subtree root and
     * whether its height shrank. A node with a left child takes the largest element of its left
     * subtree as its new root and deletes that element there instead. A node with only a right
     * child is replaced by that child, and a leaf becomes an empty tree.
     */
    private fun delete(element : T,retorno: Retorno<T>) {

        val resultado = this.compare(this.root, element)
        when {
            resultado == 0 -> {
                if (this._left!!.isEmpty){
                    if(this._right!!.isEmpty)
                    {
                        retorno.diferenciaAltura = true
                        retorno.respuesta = AVLTree(comparator)
                        return
                    }
                }

                if(this._left!!.isEmpty) {
                    retorno.respuesta = this._right
                    retorno.diferenciaAltura = true
                }
                else{
                    val reemplazo = this._left!!.maxElement()
                    this._root = reemplazo._root
                    // The replacement is now stored twice, here and in the left subtree, so it is
                    // removed from the left side; that is why the left-shrink handler follows.
                    this._left!!.delete(reemplazo._root!!,retorno)
                    this._left = retorno.respuesta
                    if(retorno.diferenciaAltura)
                        // The left side got shorter, so balanElimDer adjusts for a node that now
                        // leans right.
                        this.balanElimDer(retorno)
                    else
                        retorno.respuesta =this
                }
            }
            resultado > 0 ->
                if(this._left!!.isEmpty)
                    throw IllegalArgumentException("El elemento no se encuentra en el árbol")
                else
                {
                    this._left!!.delete(element,retorno)
                    this._left = retorno.respuesta
                    if(retorno.diferenciaAltura)
                        this.balanElimDer(retorno)
                    else
                        retorno.respuesta = this
                }
            else ->
                if(this._right!!.isEmpty)
                    throw IllegalArgumentException("El elemento no se encuentra en el árbol")
                else
                {
                    this._right!!.delete(element,retorno)
                    this._right = retorno.respuesta
                    if(retorno.diferenciaAltura)
                        // The right side got shorter, so the node now leans left, and balanElimIzq
                        // adjusts it.
                        this.balanElimIzq(retorno)
                    else
                        retorno.respuesta = this
                }
        }
    }

    /**
     * Rebalances after the right subtree lost one level. A right-leaning node becomes balanced,
     * and the shrink keeps propagating upward. A balanced node leans left, and its height is
     * unchanged. A left-leaning node is two levels off and rotates: a single right rotation when
     * the left child does not lean right, otherwise a left-right double rotation.
     */
    private fun balanElimIzq(retorno: Retorno<T>) {
        when(this.balance) {
            AVLTree.EstadosBalances.BIZQ ->
                if(this._left!!.balance != AVLTree.EstadosBalances.BDER)
                {
                    retorno.respuesta = this.roteDer()
                    // After a single right rotation, the new root carries the old left child's
                    // balance. If that child was balanced, the rotated tree keeps its height and
                    // leans right, so the shrink stops here.
                    if(retorno.respuesta!!.balance == AVLTree.EstadosBalances.BAL)
                    {
                        retorno.respuesta!!.balance = AVLTree.EstadosBalances.BDER
                        retorno.respuesta!!._right!!.balance = AVLTree.EstadosBalances.BIZQ
                        retorno.diferenciaAltura = false
                    }
                    else
                    {
                        retorno.respuesta!!.balance = AVLTree.EstadosBalances.BAL
                        retorno.respuesta!!._right!!.balance =AVLTree.EstadosBalances.BAL
                    }
                }
                else
                {
                    // In the double rotation, the balance the new root carried decides which of
                    // its new children is left uneven. The new root always ends balanced, and the
                    // height stays reduced.
                    retorno.respuesta = this.roteIzqDer()
                    if(retorno.respuesta!!.balance == AVLTree.EstadosBalances.BIZQ )
                        retorno.respuesta!!._right!!.balance = AVLTree.EstadosBalances.BDER
                    else
                        retorno.respuesta!!._right!!.balance =AVLTree.EstadosBalances.BAL
                    if(retorno.respuesta!!.balance == AVLTree.EstadosBalances.BDER)
                        retorno.respuesta!!._left!!.balance = AVLTree.EstadosBalances.BIZQ
                    else
                        retorno.respuesta!!._left!!.balance = AVLTree.EstadosBalances.BAL
                    retorno.respuesta!!.balance = AVLTree.EstadosBalances.BAL
                }
            AVLTree.EstadosBalances.BAL ->{
                this.balance=AVLTree.EstadosBalances.BIZQ
                retorno.diferenciaAltura=false
                retorno.respuesta=this
            }
            AVLTree.EstadosBalances.BDER ->{
                this.balance = AVLTree.EstadosBalances.BAL
                retorno.respuesta = this
            }
        }
    }

    /**
     * Mirror of balanElimIzq for a left subtree that lost one level. When this node already leaned
     * right, it uses a left rotation or a right-left double rotation.
     */
    private fun balanElimDer(retorno: Retorno<T>) {
        when (this.balance)
        {
            AVLTree.EstadosBalances.BDER -> if (this._right!!.balance != AVLTree.EstadosBalances.BIZQ) {
                retorno.respuesta = this.roteIzq()
                if (retorno.respuesta!!.balance == AVLTree.EstadosBalances.BAL) {
                    retorno.respuesta!!.balance = AVLTree.EstadosBalances.BIZQ
                    retorno.respuesta!!._left!!.balance = AVLTree.EstadosBalances.BDER
                    retorno.diferenciaAltura = false
                } else {
                    retorno.respuesta!!.balance = AVLTree.EstadosBalances.BAL
                    retorno.respuesta!!._left!!.balance = AVLTree.EstadosBalances.BAL
                }
            } else {
                retorno.respuesta = this.roteDerIzq()
                if (retorno.respuesta!!.balance == AVLTree.EstadosBalances.BDER)
                    retorno.respuesta!!._left!!.balance = AVLTree.EstadosBalances.BIZQ
                else
                    retorno.respuesta!!._left!!.balance =AVLTree.EstadosBalances.BAL
                if (retorno.respuesta!!.balance == AVLTree.EstadosBalances.BIZQ)
                    retorno.respuesta!!._right!!.balance = AVLTree.EstadosBalances.BDER
                else
                    retorno.respuesta!!._right!!.balance = AVLTree.EstadosBalances.BAL
                retorno.respuesta!!.balance = AVLTree.EstadosBalances.BAL
            }
            AVLTree.EstadosBalances.BAL ->{
                this.balance = AVLTree.EstadosBalances.BDER
                retorno.diferenciaAltura =false
                retorno.respuesta = this
            }
            AVLTree.EstadosBalances.BIZQ ->{
                this.balance = AVLTree.EstadosBalances.BAL
                retorno.respuesta = this
            }
        }
    }

    /**
     * Follows right children to the rightmost nonempty node, which holds the largest element in
     * this subtree; it must be called on a nonempty tree.
     */
    private fun maxElement() : AVLTree<T> {
        return if(_right!!.isEmpty) this else _right!!.maxElement()
    }

    /**
     * Drops the root and both children, leaving the tree empty; the balance field keeps its last
     * value.
     */
    override fun clear() {
        this._root = null
        this._left = null
        this._right = null
        this.empty = true
    }

    override fun iterator(): Iterator<T> {
        return this.inorderIterator
    }

    /**
     * Deep copy: every node below is rebuilt, while the stored elements are shared with the
     * original.
     */
    override fun copy(): IBinarySearchTree<T> {
        if(this.isEmpty)
            return AVLTree(comparator)
        val copia = AVLTree(this.root,this.comparator)
        copia._left = this._left!!.copy() as AVLTree<T>
        copia._right = this._right!!.copy() as AVLTree<T>
        copia.comparator = this.comparator
        copia.balance = this.balance
        copia.empty = this.empty
        return copia
    }

    /**
     * Overwrites this node with arbol: the flags and the root are taken directly and the children
     * are deep-copied, so this node does not share node objects with arbol.
     */
    fun copy(arbol: AVLTree<T>) {
        this.empty = arbol.empty
        this.balance = arbol.balance
        this.comparator = arbol.comparator
        if(!arbol.empty)
        {
            this._root = arbol._root
            this._left = arbol._left!!.copy() as AVLTree<T>
            this._right = arbol._right!!.copy() as AVLTree<T>
        }
        else
        {
            this._left = null
            this._right = null
        }
    }

    /**
     * Fixes a node that is two levels taller on the left after an insertion and returns the new
     * subtree root. Balances are set before rotating because roteDer and roteIzq carry the current
     * balances into the nodes they build. Example: inserting 3, 1, 2 makes 1 lean right, so the
     * double-rotation path yields 2 over 1 and 3, all BAL.
     */
    private fun balanceaIzq(): AVLTree<T> {
         if(this._left?.balance== EstadosBalances.BIZQ)
        {
            this.balance = EstadosBalances.BAL
            this._left?.balance = EstadosBalances.BAL
            return this.roteDer()
        }
        else {
            // The grandchild's lean decides the final balances. If it leaned left, the old root
            // ends up leaning right; if it leaned right, the old left child ends up leaning left.
            when (this._left!!._right!!.balance) {
                EstadosBalances.BIZQ -> {
                    this.balance = EstadosBalances.BDER
                    this._left?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BAL ->
                {
                    this.balance = EstadosBalances.BAL
                    this._left?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BDER ->{
                    this.balance = EstadosBalances.BAL
                    this._left?.balance = EstadosBalances.BIZQ
                }
            }
            this._left?._right?.balance = EstadosBalances.BAL
            return this.roteIzqDer()
        }
    }

    /**
     * Mirror of balanceaIzq for a right-heavy node: a single left rotation when the right child
     * leans right, otherwise a right-left double rotation.
     */
    private fun balanceaDer(): AVLTree<T> {
        if(this._right?.balance==EstadosBalances.BDER)
        {
            this.balance = EstadosBalances.BAL
            this._right?.balance = EstadosBalances.BAL
            return this.roteIzq()
        }
        else {
            when(this._right!!._left!!.balance){
                EstadosBalances.BIZQ -> {
                    this.balance = EstadosBalances.BAL
                    this._right?.balance = EstadosBalances.BDER
                }
                EstadosBalances.BAL -> {
                    this.balance = EstadosBalances.BAL
                    this._right?.balance = EstadosBalances.BAL
                }
                EstadosBalances.BDER -> {
                    this.balance = EstadosBalances.BIZQ
                    this._right?.balance = EstadosBalances.BAL
                }
            }
            this._right?._left?.balance = EstadosBalances.BAL
            return this.roteDerIzq()
        }

    }

    enum class EstadosBalances {
        BIZQ,
        BAL,
        BDER
    }

    // Resultado de una inserción o eliminación: el subárbol resultante y si cambió su altura
    private data class Retorno<T>(var respuesta: AVLTree<T>?,
                          var diferenciaAltura: Boolean)

    /**
     * Builds a new node holding theRoot with balance bal and deep-copies the nonempty subtrees
     * into it; empty ones stay as the empty children the constructor created.
     */
    private fun buildTree(theRoot : T, leftTree: AVLTree<T>, rightTree: AVLTree<T>, bal: EstadosBalances): AVLTree<T> {
        val resp = AVLTree(theRoot,comparator)
        resp.balance = bal
            if (!leftTree.isEmpty)
                resp._left = leftTree.copy() as AVLTree<T>
            if (!rightTree.isEmpty)
                resp._right = rightTree.copy() as AVLTree<T>
        resp.empty = false
        return resp
    }

    /**
     * Left rotation: the right child becomes the root, and the old root becomes its left child,
     * taking over the right child's former left subtree. Example: 1 with right child 2, where 2
     * has right child 3, becomes 2 with children 1 and 3.
     */
    private fun roteIzq() : AVLTree<T>{
        val temp = this._right!!
        return buildTree(temp.root, buildTree(this.root, this._left!!, temp._left!!, this.balance), temp._right!!, temp.balance)
    }

    /**
     * Right rotation, the mirror of roteIzq: the left child becomes the root, and the old root
     * takes the left child's former right subtree as its own left subtree.
     */
    private fun roteDer(): AVLTree<T> {
        val temp = this._left!!
        return buildTree(temp.root, temp._left!!, buildTree(this.root, temp._right!!, this._right!!, this.balance), temp.balance)
    }

    /**
     * Right-left double rotation: the right child is first rotated right, and then this node is
     * rotated left.
     */
    private fun roteDerIzq(): AVLTree<T> {
        this._right = this._right?.roteDer()
        return this.roteIzq()
    }

    /**
     * Left-right double rotation: the left child is first rotated left, and then this node is
     * rotated right.
     */
    private fun roteIzqDer(): AVLTree<T>{
        this._left = this._left?.roteIzq()
        return this.roteDer()
    }
}
