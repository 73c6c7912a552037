/*
 * Represents a general tree as a root value plus an ordered linked list of subtrees. The
 * no-argument constructor makes an empty tree and the one-argument constructor makes a leaf. Every
 * operation except isEmpty fails on an empty tree, and both adders return this so that additions
 * can be chained.
 */
package ean.collections

import java.util.NoSuchElementException

class TNAryTree<T> : INAryTree<T> {
    private var _root: T? = null
    private var _children: IList<INAryTree<T>>? = null
    /**
     * _root and _children are set only when this is false, and the !! uses below rely on that.
     */
    private var _empty = true

    constructor() {
    }

    constructor(elem: T) {
        _root = elem
        _children = TLinkedList<INAryTree<T>>()
        _empty = false
    }

    override fun getRoot(): T {
        require(!_empty)
        return _root!!
    }

    override fun isEmpty(): Boolean {
        return _empty
    }

    override fun getNumberOfChildren(): Int {
        require(!_empty,
                {"No es posible obtener el número de hijos de un árbol vacío"})
        return _children!!.size
    }

    override fun child(position: Int): INAryTree<T> {
        require(!_empty, {"Los árboles vacíos no tienen hijos!"})
        return _children!![position]
    }

    override fun getChildren(): Iterator<INAryTree<T>> {
        require(!_empty, {"Los árboles vacíos no tienen hijos!"})
        return _children!!.iterator()
    }

    /**
     * Throws NoSuchElementException here, whereas the getters throw IllegalArgumentException
     * through require.
     */
    fun addChild(child: TNAryTree<T>): TNAryTree<T> {
        if (_empty) {
            throw NoSuchElementException("Imposible realizar esta operación sobre un árbol vacío");
        }
        _children!!.add(child)
        return this;
    }

    fun addLeaf(elem: T): TNAryTree<T> {
        if (_empty) {
            throw NoSuchElementException("Imposible realizar esta operación sobre un árbol vacío");
        }
        val aux: TNAryTree<T> = TNAryTree<T>(elem);
        _children!!.add(aux);
        return this;
    }
}
