package ean.collections

/**
 * BinTree model: Binary trees -> TBinTree! (interface)
 *
 *
 * @param T: Type
 */
public interface IBinTree<T> {

    /**
     * Root and subtrees are mutable here, unlike the read-only members of IBinarySearchTree.
     */
    public var root:T

    public var left: IBinTree<T>

    public var right: IBinTree<T>

    /**
     * Indicates if the binary tree is empty or not
     * @return
     */
    public val isEmpty :Boolean
}
