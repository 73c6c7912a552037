package ean.collections

import ean.utils.Point

/**
 * Esta es la clase que implementa los árboles binarios genéricos.
 * @property Pruebas Objeto que permite hacer pruebas con árboles.
 * @property _root Raíz del árbol.
 * @property _left Hijo izquierdo del árbol.
 * @property _right Hijo derecho del árbol.
 * @property _empty Propiedad lógica que indica si el árbol está vacío.
 */
open class TBinTree<T> : IBinTree<T>{
    protected var _root:T? = null
    protected var _left:IBinTree<T>? = null
    protected var _right:IBinTree<T>? = null
    /**
     * While true, _root, _left and _right stay null and every getter and setter rejects the tree.
     */
    protected var _empty = true

    /**
     * Construye un árbol binario de valor T vacío.
     */
    constructor(){
        _empty = true
    }

    /**
     * Crea un árbol binario con [laRaiz] como raíz del mismo, [arbIzq] como hijo izquierdo y [arbDer] como hijo derecho.
     * @param laRaiz valor raíz del árbol binario
     * @param arbIzq árbol binario hijo izquierdo
     * @param arbDer árbol binario hijo derecho
     */
    constructor(laRaiz:T, arbIzq:IBinTree<T>, arbDer:IBinTree<T>){
        _empty = true
        _root = laRaiz
        _left = arbIzq
        _right = arbDer
        _empty = false
    }

    /**
     * Crea un árbol binario de valor T a partir de [laRaiz] como raíz del árbol.
     */
    constructor(laRaiz:T){
        _empty = true
        _root = laRaiz
        // A leaf gets two empty subtrees rather than null children, so left and right on a leaf
        // return empty trees.
        _left = TBinTree<T>()
        _right = TBinTree<T>()
        _empty = false
    }

    /**
     * Objeto acompañante.
     * <br></br>Permite crear árboles para hacer pruebas de los métodos de TBinTree.
     */
    companion object Pruebas {
        // ************* CREACIÓN DE ÁRBOLES
        val emptyStringTree: IBinTree<String> = TBinTree()
        /**
         * These empty instances are shared as children across the sample trees; setters reject
         * empty trees, so they cannot be changed through them.
         */
        val emptyIntegerTree: IBinTree<Int> = TBinTree()
        val emptyPointTree: IBinTree<Point> = TBinTree()
        // Método para crear un árbol
        fun crearArbolPalabras(): IBinTree<String> {
            return TBinTree("A",
                TBinTree("B",
                    TBinTree("D", TBinTree("G"), emptyStringTree),
                    TBinTree("E", TBinTree("H"), TBinTree("I"))
                ),
                TBinTree("C",
                    emptyStringTree,
                    TBinTree("F", TBinTree("J", emptyStringTree, TBinTree("K")), emptyStringTree))
            )
        }
        // Otro método para crear un árbol
        fun crearArbolNúmeros(): IBinTree<Int> {
            // Ordered as a binary search tree: in-order traversal gives 16, 25, 41, 42, 46, 53,
            // 55, 60, 62, 63, 64, 65, 70, 74.
            return TBinTree(60,
                TBinTree(41,
                    TBinTree(16,
                        emptyIntegerTree,
                        TBinTree(25)
                    ),
                    TBinTree(53,
                        TBinTree(46, TBinTree(42), emptyIntegerTree),
                        TBinTree(55)
                    )
                ),
                TBinTree(74,
                    TBinTree(65,
                        TBinTree(63, TBinTree(62), TBinTree(64)),
                        TBinTree(70)
                    ),
                    emptyIntegerTree
                )
            )
        }
        fun crearArbolPuntos(): IBinTree<Point> {
            return TBinTree(Point(15.0, -10.0),
                TBinTree(Point(5.0, 4.0),
                    TBinTree(Point(-3.0, 15.0)),
                    emptyPointTree
                ),
                TBinTree(Point(-8.0, -30.0),
                    TBinTree(Point(-7.0, 25.0),
                        TBinTree(Point(6.0, -70.0)),
                        emptyPointTree
                    ),
                    TBinTree(Point(9.0, 10.0),
                        TBinTree(Point(-8.0, -61.0),
                            TBinTree(Point(90.0, -80.0)),
                            TBinTree(Point(-75.0, -80.0))
                        ),
                        TBinTree(Point(45.0, -77.0),
                            TBinTree(Point(3.0, 4.0)),
                            emptyPointTree
                        )
                    )
                )
            )
        }
    }


    /**
     * Devuelve la raíz del árbol binario
     */
    override var root: T get() {
        // A non-empty tree whose root value is null is rejected too, since T may be nullable.
        require(!_empty && _root != null){"No se puede obtener la raíz de un árbol vacío"}
        return _root!!
    }

    /**
     * Modifica la raíz del árbol si no está vacío.
     */
    set(value) {
        // Setters never change emptiness; only the constructors decide whether a tree is empty.
        require(!_empty)
        _root = value
    }

    /**
     * Devuelve el hijo izquierdo del árbol
     */
    override var left: IBinTree<T> get() {
        require(!_empty){"El árbol está vacío!!"}
        // Non-empty trees always get both children from their constructor, and the setter only
        // takes non-null trees, so the assertion holds.
        return _left!!
    }

    /**
     * Modifica el hijo izquierdo del árbol
     */
    set(value) {
        require(!_empty)
        _left = value
    }

    /**
     * Devuelve el hijo derecho del árbol
     */
    override var right: IBinTree<T> get() {
        require(!_empty){"El árbol está vacío!"}
        return _right!!
    }

    /**
     * Modifica el hijo derecho del árbol
     */
    set(value) {
        require(!_empty)
        _right = value
    }

    /**
     * Comprueba si el árbol es vacío o no
     */
    override val isEmpty: Boolean get() {
        return _empty
    }

    fun empty(): Boolean{
        return _empty
    }
}
