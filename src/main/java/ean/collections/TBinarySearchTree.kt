package ean.collections

/**
 * Árbol de búsqueda binaria.
 *
 * Tiene cuatro constructores:
 * 1. Argumento vacío de datos
 * 2. Con un comparador para determinar la relación entre sus datos.
 * 3. Con un dato almacenado en el nodo raíz.
 * 4. Con un dato y un comparador.
 *
 * Un [TBinarySearchTree] es un árbol donde el nodo izquierda contiene a datos
 *  con menor valor y el nodo derecha tiene a los mayores.
 * @param T tipo genérico de sus elementos
 * @property root Dato almacenado en el nodo raíz
 * @property left Subárbol izquierdo
 * @property right Subárbol derecho
 *
 */
class TBinarySearchTree<T> : IBinarySearchTree<T> {
    /**
     * A non-empty node always has non-null `_left` and `_right`, possibly empty trees. An empty
     * node keeps them null, so they are only dereferenced after checking `empty`.
     */
    private var _root: T? = null
    private var _left: TBinarySearchTree<T>? = null
    private var _right: TBinarySearchTree<T>? = null
    private var empty = true
    private var comparator: Comparator<T>? = null

    /**
     * El dato almacenado en la raíz del árbol
     */
    override val root: T
        get() = if (empty || _root == null) throw IllegalArgumentException("No se puede obtener la raíz de un árbol vacío")
        else _root!!

    /**
     *  Subárbol izquierdo
     */
    override val left: IBinarySearchTree<T>
        get() {
            if (empty) throw IllegalArgumentException("El árbol está vacío!!")
            return _left!!
        }

    /**
     * Subárbol derecho
     */
    override val right: IBinarySearchTree<T>
        get() {
            if (empty) throw IllegalArgumentException("El árbol está vacío!")
            return _right!!
        }

    /**
     * Constructor principal vacío
     */
    constructor() {}

    /**
     * Constructor principal con un elemento en el nodo raíz
     */
    constructor(element: T) {
        // A null element throws here. In this constructor the tree keeps natural ordering.
        element ?: throw IllegalArgumentException("La llave no puede ser vacía!!")
        _root = element
        _left = TBinarySearchTree()
        _right = TBinarySearchTree()
        empty = false
        comparator = null
    }

    /**
     * Constructor principal con un comparador
     */
    constructor(comparator: Comparator<T>?) {
        this.comparator = comparator
    }

    /**
     * Constructor con un elemento en el nodo raíz y un comparador
     */
    constructor(element: T, comparator: Comparator<T>?) {
        _root = element
        _left = TBinarySearchTree()
        _right = TBinarySearchTree()
        empty = false
        this.comparator = comparator
    }

    /**
     * Indica si el árbol binario está vacío
     */
    override val isEmpty: Boolean
        get() = empty

    /**
     * Without a comparator the element is cast to `Comparable`. A value that is not comparable
     * fails with `ClassCastException`.
     */
    private fun compare(elem1: T, elem2: T): Int {
        return if (comparator != null) {
            comparator!!.compare(elem1, elem2)
        } else {
            (elem1 as Comparable<T>).compareTo(elem2)
        }
    }

    /**
     * Indica si el árbol contiene al argumento.
     * @param element Elemento a buscar
     * @return Verdadero si se encuentra al elemento y falso en caso contrario
     */
    override fun contains(element: T): Boolean {
        return get(element) != null
    }

    /**
     * Indica la referencia del elemento en el árbol, de no existir, regresa nulo.
     * @return El elemento encontrado o nulo si no se encuentra
     */
    override fun get(element: T): T? {
        // Checked before walking, so a search without a comparator rejects non-comparable elements
        // up front.
        require(!(comparator == null && element !is Comparable<*>))
        var arb: IBinarySearchTree<T> = this
        while (!arb.isEmpty) {
            val comp = compare(element, arb.root)
            if (comp == 0) {
                return arb.root
            } else if (comp < 0) {
                arb = arb.left
            } else {
                arb = arb.right
            }
        }
        return null
    }



    /**
     * Obtiene un iterador en inorder del árbol
     * @return Iterador en inorder
     */
    override val inorderIterator: Iterator<T> get() {
        // The stack holds nodes whose root is not yet returned, and `arb` is the next subtree
        // whose left spine must be pushed. Starting with `this` pushed and `arb = left` is the
        // same as having already pushed the first spine step.
        val pil: IStack<IBinarySearchTree<T>> = TLinkedStack()
        var arb: IBinarySearchTree<T>
        if (!isEmpty) {
            pil.push(this)
            arb = left
        } else {
            arb = this
        }

        return object : Iterator<T> {


            override fun hasNext(): Boolean {
                // `arb` can be an empty right subtree while ancestors are still pending, so both
                // conditions are needed.
                return !arb.isEmpty || !pil.isEmpty()
            }

            override fun next(): T {
                var resp: T
                // For the tree 5(3, 8), the first call pushes 3 and then returns 3, the next call
                // returns 5 and sets `arb` to 8.
                while (!arb.isEmpty) {
                    pil.push(arb)
                    arb = arb.left
                }
                arb = pil.peek()
                pil.pop()
                resp = arb.root
                arb = arb.right
                return resp
            }

        }
    }

    /**
     * Obtiene un iterador en preorder del árbol
     * @return Iterador en preorder
     */
    override val preorderIterator: Iterator<T> get() {
        val pil: IStack<IBinarySearchTree<T>> = TLinkedStack()
        if (!isEmpty) {
            pil.push(this)
        }
        return object : Iterator<T> {
            override fun hasNext(): Boolean {
                return !pil.isEmpty()
            }

            override fun next(): T {
                require(hasNext())
                val resp = pil.peek()
                pil.pop()
                // Right is pushed before left so that left is popped first, which gives root,
                // left, right order.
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

    /**
     * Obtiene un iterador en postorder del árbol
     * @return Iterador en postorder
     */
    override val postorderIterator: Iterator<T> get() {
        return object : Iterator<T> {
            //Lista en la que se almacenan los elementos para su recorrido
            var lst = TLinkedList<T>()

            //Iterador de la lista
            var iter: Iterator<T>

            /**
             * The whole list is built when the iterator is created. Later changes to the tree are
             * not seen, and the recursion depth equals the tree height.
             */
            init {
                //Invocar el recorrido en postorder
                postOrder(this@TBinarySearchTree, lst)
                iter = lst.iterator()
            }

            private fun postOrder(arb: IBinarySearchTree<T>, list: TLinkedList<T>) {
                //1. Recorre subárbol izquierdo -> subárbol derecho -> raiz
                if (!arb.isEmpty) {
                    postOrder(arb.left, list)
                    postOrder(arb.right, list)
                    list.add(arb.root)
                }
            }

            //Recuperamos los elementos haciendo uso del iterador de la lista
            override fun hasNext(): Boolean {
                return iter.hasNext()
            }

            override fun next(): T {
                return iter.next()
            }

        }
    }

    /**
     * Obtiene un iterador de la forma Breadth First del árbol
     * @return Iterador BF
     */
    override val levelsIterator: Iterator<T> get() {
        val col: IQueue<TBinarySearchTree<T>> = TLinkedQueue()
        //Se inicia con la raíz
        if (!isEmpty) {
            col.enqueue(this)
        }
        return object : Iterator<T> {
            override fun hasNext(): Boolean {
                // Empty subtrees enqueued by `next` are dropped here. `next` relies on this having
                // run so that the front is non-empty.
                if (col.isEmpty) {
                    return false
                }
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
                // Children are enqueued even when empty, and `hasNext` discards them.
                col.enqueue(arb._left!!)
                col.enqueue(arb._right!!)
                return r
            }
        }
    }

    /**
     * Agrega elementos al árbol en la posición correcta
     * @param element Elemento a insertar en el árbol.
     */
    override fun add(element: T) {
        require(!(comparator == null && element !is Comparable<*>))
        if (isEmpty) {
            _root = element
            empty = false
            // Children inherit the comparator so that every subtree orders the same way.
            _left = TBinarySearchTree(comparator)
            _right = TBinarySearchTree(comparator)
            return
        }
        var arb = this
        var parent: TBinarySearchTree<T>
        do {
            parent = arb
            // The arguments are reversed compared with `get`: a positive result means the element
            // is smaller and goes left.
            val comp = compare(arb._root!!, element)
            if (comp > 0) {
                arb = arb._left!!
                if (arb.isEmpty) {
                    parent._left = TBinarySearchTree(element, comparator)
                    return
                }
            } else if (comp < 0) {
                arb = arb._right!!
                if (arb.isEmpty) {
                    parent._right = TBinarySearchTree(element, comparator)
                    return
                }
            } else {
                // Duplicates are rejected, so every value appears at most once.
                throw IllegalArgumentException("El objeto a agregar ya existe en el árbol!")
            }
        } while (true)
    }

    /**
     * Agrega múltiples elementos al árbol en la posición correcta
     * @param elements Lista genérica de elementos
     */
    override fun addAll(elements: IList<T>) {
        for (elem in elements) add(elem)
    }

    /**
     * This is a shallow copy that shares the children. It lets a node take its right child's place
     * without touching the parent's reference.
     */
    private fun copy(arb: TBinarySearchTree<T>) {
        _root = arb._root
        _left = arb._left
        _right = arb._right
        empty = arb.empty
        comparator = arb.comparator
    }

    /**
     * Elimina un elemento del árbol en la posición correcta sin dañar su orden
     * @param element Elemento a eliminar
     */
    override fun remove(element: T) {
        // An absent element ends here once the search reaches an empty subtree.
        if (isEmpty) return
        val comp = compare(_root!!, element)
        if (comp == 0) {
            //1. Soy yo quien debo desaparecer
            if (_left!!.isEmpty && _right!!.isEmpty) {
                clear()
                return
            }
            if (left.isEmpty) {
                copy(_right!!)
                return
            }


            //Puedo encargarme de los mas grande de la izquierda (o por la derecha)
            val mayor = maximal(_left!!).root
            _root = mayor
            _left!!.remove(mayor)
            return
        } else if (comp > 0) {
            _left!!.remove(element)
        } else {
            //comp<0
            _right!!.remove(element)
        }
    }

    /**
     * El elemento más por la derecha con valor más grande
     */
    private fun maximal(): T {
        return maximal(this).root
    }

    /**
     * El nodo más por la derecha, el que tiene el valor más grande
     */
    private fun maximal(arb: TBinarySearchTree<T>): TBinarySearchTree<T> {
        // Expects a non-empty tree. It follows right children until one is empty.
        var actual = arb
        do {
            if (actual._right!!.isEmpty) {
                return actual
            }
            actual = actual._right!!
        } while (true)
    }

    /**
     * Coloca el árbol en su estado inicial vacío.
     */
    override fun clear() {
        // The comparator is kept, so a cleared tree orders new elements the same way.
        _root = null
        _right = null
        _left = null
        empty = true
    }

    /**
     * Obtiene una copia del árbol
     * @return Copia del árbol
     */
    override fun copy(): IBinarySearchTree<T> {
        if (isEmpty) {
            return TBinarySearchTree(comparator)
        }
        // Children are copied recursively, so the copy shares no nodes with this tree.
        val copia = TBinarySearchTree(root, comparator)
        copia._left = _left!!.copy() as TBinarySearchTree<T>
        copia._right = _right!!.copy() as TBinarySearchTree<T>
        return copia
    }

    /**
     * Obtiene un iterador por defecto en inorder
     * @return Iterador en inorder
     */
    operator override fun iterator(): Iterator<T> {
        return this.inorderIterator
    }

    /**
     * Indica si el árbol está vacío
     * @return Verdadero si está vacío, falso en otro caso.
     */
    override fun empty(): Boolean {
        return empty
    }


}
