/*
 * A general tree whose nodes hold a root value and a list of subtrees, with a separate empty state
 * that has neither. _empty marks that state, and every accessor and mutator except isEmpty rejects
 * an empty tree. Children can therefore only be attached to a tree built with a value. addChild
 * and addLeaf return this so that calls can be chained.
 */
package ean.collections

open class NAryTree<T>: INAryTree<T> {
    protected var _root: T? = null
    protected var _children: IList<INAryTree<T>>? = null
    protected var _empty = true

    /**
     * The empty tree leaves _root and _children null; every other member checks _empty before
     * dereferencing them with !!.
     */
    constructor()
    constructor(elem: T) {
        _root = elem
        _children = LinkedList()
        _empty = false
    }

    /**
     * require throws IllegalArgumentException on an empty tree, while addChild and addLeaf throw
     * NoSuchElementException for the same state.
     */
    override fun getRoot(): T {
        require(!_empty)
        return _root!!
    }

    override fun isEmpty(): Boolean {
        return _empty
    }

    override fun getNumberOfChildren(): Int {
        if (_empty)
            throw IllegalArgumentException("No es posible obtener el n\u00famero de hijos de un \u00e1rbol vac\u00edo")
        return _children!!.size
    }

    override fun child(position: Int): INAryTree<T> {
        if (_empty)
            throw IllegalArgumentException("Los \u00e1rboles vac\u00edos no tienen hijos!")
        return _children!![position]
    }

    override fun getChildren(): Iterator<INAryTree<T>> {
        if (_empty)
            throw IllegalArgumentException("Los \u00e1rboles vac\u00edos no tienen hijos!")
        return _children!!.iterator()
    }

    fun addChild(child: NAryTree<T>): NAryTree<T> {
        if(_empty)
            throw NoSuchElementException("Imposible realizar esta operaci\u00f3n sobre un \u00e1rbol vac\u00edo")
        _children!!.add(child)
        return this
    }

    fun addLeaf(elem: T): NAryTree<T> {
        if(_empty)
            throw NoSuchElementException("Imposible realizar esta operaci\u00f3n sobre un \u00e1rbol vac\u00edo")
        // The value is wrapped in a new one-node tree with its own empty child list, so the leaf
        // can later receive children itself.
        val aux: INAryTree<T> = NAryTree(elem)
        _children!!.add(aux)
        return this
    }
}
