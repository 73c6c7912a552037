package ean.collections

/**
 * BinarySearchTree model -> BST (interface)
 *
 *
 * @param T: Type
 */
public interface IBinarySearchTree<T>: Iterable<T>{

    public val root:T

    public val left: IBinarySearchTree<T>

    public val right: IBinarySearchTree<T>

    /**
     * Indicates if the binary search tree is empty or not
     * @return
     */
    public val isEmpty :Boolean

    /**
     * Gives the weight of the BST, according to the weight definition
     * of a tree
     * @return
     */
    public val weight: Int
        get() {
            // An empty tree weighs 0. Each call walks every node, so this is linear in the tree
            // size.
            if (this.isEmpty){
                return 0
            }
            return (1+this.left.weight+this.right.weight)
        }

    /**
     * Gives the weight of the BST, according to the size definition of an empty
     * binary search tree. It is the same that the weight in this class.
     * @return
     */
    public val size: Int
        get() {
            // Size is recomputed from weight on every access rather than stored.
            return this.weight
        }

    /**
     * Gives the height of the BST, according to the height definition
     * of a tree
     * @return
     */
    public val height: Int
        get(){
            // Height counts nodes, so an empty tree has height 0 and a single node has height 1.
            if (this.isEmpty){
                return 0
            }
            return maxOf(this.left.height , this.right.height)+1
        }

    /**
     * Indicates whether an information is already in the binary search
     * tree or not
     * @param element: Information to search for
     * @pre: element is valid
     * @return
     */
    public fun contains(element: T): Boolean

    /**
     * Indicates whether an information is in the binary search
     * tree or not
     * @param element: Information to obtain
     * @pre: element is valid
     * @return
     */
    public operator fun get(element: T): T?

    /**
     * Creates an iterator to process the binary search tree
     * in inorder
     * @return
     */
    public val inorderIterator: Iterator<T>

    /**
     * Creates an iterator to process the binary search tree
     * in preorder
     * @return
     */
    public val preorderIterator: Iterator<T>

    /**
     * Creates an iterator to process the binary search tree
     * in postorder
     * @return
     */
    public val postorderIterator: Iterator<T>

    /**
     * Creates an iterator to process the binary search tree
     * by levels
     * @return
     */
    public val levelsIterator: Iterator<T>

    /**
     * Adds the element received to the binary search tree, respecting the binary
     * search tree rules
     * @param element: Element to add
     * @post: The element received is now in the binary search tree
     */
    public fun add(element:T)

    /**
     * Adds each of the elements of elements to this binary search tree, following the binary
     * search tree rules
     * @param elements: Elements to add
     */
    public fun addAll(elements: IList<T>)

    /**
     * Adds each of the elements of elements to this binary search tree, following the binary
     * search tree rules
     * @param elements: Elements to add
     */
    public fun addAll(vararg elements: T){
        // Elements go through add one by one in argument order, and that order decides the tree
        // shape.
        for (elem in elements){
            this.add(elem)
        }
    }

    /**
     * Removes the element received from the binary search tree, respecting the binary
     * search tree rules
     * @param element: Element to remove
     */
    public fun remove(element:T)

    /**
     * Removes all data in the structure
     * @post: All data in the structure has been removed
     */
    public fun clear()

    /**
     * Creates and returns a copy of the structure
     * Deep copy
     * @return
     */
    public fun copy(): IBinarySearchTree<T>

    /**
     * Indicates whether the structure is empty or not
     * @return
     */
    public fun empty(): Boolean = isEmpty

}
