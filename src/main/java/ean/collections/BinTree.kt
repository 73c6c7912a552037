package ean.collections

/**
 * Implementación concreta de árbol binario.
 *
 * @param [T]: Parámetro de tipo genérico.
 */
open class BinTree<T> : IBinTree<T> {
    /** Nodo raíz del árbol binario. */
    protected var _root: T? = null
    /** Subárbol izquierdo del árbol binario. */
    protected var _left: IBinTree<T>? = null
    /** Subárbol derecho del árbol binario. */
    protected var _right: IBinTree<T>? = null
    /** La propiedad sirve para saber si un árbol binario está vacío o no */
    protected var empty = true

    /** Informacion del Nodo Raíz. */
    override var root: T
        get() {
            // A non-empty tree whose stored root is null also throws here.
            if (empty || _root == null)// Precondición: El árbol no debe estar vacío
                throw IllegalArgumentException("No se puede obtener la raíz de un árbol vacío")
            return _root!!
        }

        set(value) {
        // Setters only replace parts of a non-empty tree. An empty tree cannot be filled through
        // them.
        require(!empty)
        _root = value
    }

    /** Subárbol izquierdo. */
    override var left: IBinTree<T>
        get() {
            /*
                Precondición: El árbol no debe estar vacío
             */
            if (empty)
                throw IllegalArgumentException("El árbol está vacío!!")
            return _left!!
        }

        set(value) {
        require(!empty)
        _left = value
    }

    /** Subárbol derecho. */
    override var right: IBinTree<T>
        get() {
            if (empty)
                throw IllegalArgumentException("El árbol está vacío!")
            return _right!!
        }

        set(value) {
        require(!empty)
        _right = value
    }

    /** Verifica si el árbol está vacío o tiene un nodo. */
    override val isEmpty: Boolean
        get() = empty

    /**
     * Crea un árbol binario vacío.
     */
    constructor() {
        empty = true
    }

    /**
     * Crea un árbol binario concreto con una raíz y el subárbol
     * izquierdo y derecho de tipo [IBinTree].
     *
     * @param [laRaiz]: Raíz del árbol binario.
     * @param [arbIzq]: Subárbol izquierdo.
     * @param [arbDer]: Subárbol derecho.
     */
    constructor(laRaiz: T, arbIzq: IBinTree<T>, arbDer: IBinTree<T>) {
        empty = true
        _root = laRaiz
        _left = arbIzq
        _right = arbDer
        // The flag turns false only after the root and both subtrees are set.
        empty = false
    }

    /**
     * Crea un árbol binario concreto con una raíz solamente.
     *
     * @param [laRaiz]: Raíz del árbol binario.
     */
    constructor(laRaiz: T) {
        empty = true
        _root = laRaiz
        // A leaf gets two empty subtrees rather than null. This keeps left and right of a tree
        // built here from failing on !!.
        _left = BinTree()
        _right = BinTree()
        empty = false
    }

}
