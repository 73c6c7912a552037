package ean.collections

/*** IGraph model (interface)
 *
 *
 * @param K: Type of the identifiers of vertices
 * @param V: Type of the information associated to the vertices
 * @param A: Type of the information associated to the edges
 */

public interface IGraph <K,V,A>: Iterable<Pair<K,V>>{

    /**
     * Adds a vertex to the graph
     * @param idVertice: Vertex identifier
     * @param infoVertice: Information associated to the vertex
     * @pre The vertex doesn't exist yet
     * @post Vertex added without arcs
     */
    public fun addVertex(idVertice:K, infoVertice:V)

    /**
     * Adds or updates a vertex to the graph
     * @param idVertice: Vertex identifier
     * @param infoVertice: Information associated to the vertex
     * @post Vertex added with no arcs if it didn't exist, or just updated its information
     * if it already existed
     */
    public operator fun set(idVertice:K, infoVertice:V)

    /**
     * Adds an edge to the graph
     * @param origen: Origin vertex identifier
     * @param destino: Destination vertex identifier
     * @param infoArco: Information associated to the edge
     * @pre The edge doesn't exist yet. Both, origin and destination, vertices exist
     * @post Edge added
     */
    @Throws(NoSuchElementException::class)
    public fun addEdge(origen: K, destino:K, infoArco:A)

    /**
     * Adds an edge to the graph or updates the information of an edge
     * @param origen: Origin vertex identifier
     * @param destino: Destination vertex identifier
     * @param infoArco: Information associated to the edge
     * @pre Both, origin and destination, vertices exist
     * @post Edge added if it did't exist or just updated its information if
     * it already existed
     */
    public operator fun set(origen: K, destino:K, infoArco:A)

    /**
     * Adds an edge to the graph, normal version (undirected)
     * @param origen: Origin vertex identifier
     * @param destino: Destination vertex identifier
     * @param infoArco: Information associated to the edge
     * @pre The edge doesn't exist yet. Both, origin and destination, vertices exist
     * @post Edge added
     */
    @Throws(NoSuchElementException::class)
    public fun addArc(origen: K, destino:K, infoArco:A){
        // An undirected arc is stored as two directed edges with the same information. If the
        // second addEdge throws, the first edge stays added. When origen equals destino, both
        // calls target the same edge.
        this.addEdge(origen,destino,infoArco)
        this.addEdge(destino,origen,infoArco)
    }

    /**
     * Removes the vertex passed for argument, with all its edges, from the graph
     * @param idVertice: Identifier of the vertex
     * @pre The vertex exists
     * @post Vertex and all its edges, incoming and outgoing, removed
     */
    @Throws(NoSuchElementException::class)
    public fun removeVertex(idVertice:K)

    /**
     * Removes the edge which origin and destiny vertices are given by arguments,
     * from the graph
     * @param origen: Origin vertex identifier
     * @param destino: Destination vertex identifier
     * @pre The edge exists.
     * @post Edge removed
     */
    @Throws(NoSuchElementException::class)
    public fun removeEdge(origen: K, destino:K)

    /**
     * Sets the new information connected to the vertex that the identifier
     * received, from the graph
     * @param idVertice: Identifier of the vertex
     * @param newInfoVertice: New information
     * @pre The vertex exists.
     * @post New information connected to the vertex
     */
    @Throws(NoSuchElementException::class)
    public fun setInfoVertex(idVertice:K, newInfoVertice:V)

    /**
     * Sets the new information connected to the edge received, from
     * the graph
     * @param idOrigen: Identifier of origin vertex of the edge
     * @param idDestino: Identifier of destino vertex of the edge
     * @param newInfoEdge: New information
     * @pre The edge exists.
     * @post New information connected to the edge
     */
    @Throws(NoSuchElementException::class)
    public fun setInfoEdge(idOrigen:K, idDestino: K, newInfoEdge:A)

    /**
     * Indicates if the vertex which identifier is received exists or not on
     * the graph
     * @param idvertice: Identifier of the vertex to search for
     * @return
     */
    public fun existsVertex(idVertice:K): Boolean

    /**
     * Indicates if the edge which identifiers of its origin and destiny vertices
     * are received exists or not on the graph
     * @param idOrigen: Identifier to search for
     * @param idDestino: Identifier of second vertex of the edge to search for
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun existsEdge(idOrigen: K, idDestino: K): Boolean

    /**
     * Returns the information connected to the vertex whose identifier
     * is received, in the graph
     * @param idVertice: Identifier of the vertex to search for
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun getVertex(idVertice:K): V?

    /**
     * Returns the information connected to the vertex whose identifier
     * is received, in the graph
     * @param idVertice: Identifier of the vertex to search for
     * @return
     */
    public operator fun get(idVertice:K): V?

    /**
     * Returns the information connected to the arc whose identifiers
     * are received, in the graph
     * @param idOrigen: Identifier of origin of edge to search for
     * @param idDestino: Identifier of destination of edge to search for
     * @return Null if the arc doesn't exist.
     */
    @Throws(NoSuchElementException::class)
    public fun getEdge(idOrigen: K, idDestino: K): A?


    /**
     * Returns the information connected to the arc whose identifiers
     * are received, in the graph
     * @param idOrigen: Identifier of origin of edge to search for
     * @param idDestino: Identifier of destination of edge to search for
     * @return Null if the arc doesn't exist.
     */
    public operator fun get(idOrigen: K, idDestino: K): A?
    /**
     * Marks the vertex which identifier is given in arguments,
     * as visited
     * @param idVertice: Identifier of the vertex
     * @pre The vertex must exist in the graph
     * @post Vertex marked
     */
    @Throws(NoSuchElementException::class)
    public fun markVertex(idVertice:K)

    /**
     * Unmarks the vertex which identifier is given in arguments,
     * @param idVertice: Identifier of the vertex
     * @pre The vertex must exist in the graph
     * @post Vertex unmarked
     */
    @Throws(NoSuchElementException::class)
    public fun clearMarkVertex(idVertice:K)
    /**
     * Indicates if the vertex which identifier is given in arguments,
     * is marked or not.
     * @param idVertice: Identifier of the vertex
     * @pre The vertex must exist in the graph
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun isMarkedVertex(idVertice:K):Boolean

    /**
     * Unmarks all vertices of the graph
     * @post All vertices are unmarked
     */
    public fun clearMarkVertices()
    /**
     * Marks the arc whose origin and destiny vertices are given by arguments,
     * as visited
     * @param idOrigen: Identifier of origen vertex of the arc
     * @param idDestino: Identifier of destino vertex of the arc
     * @pre The arc must exist in the graph
     * @post Arc marked
     */
    @Throws(NoSuchElementException::class)
    public fun markEdge(idOrigen: K, idDestino: K)

    /**
     * Unmarks the arc whose origin and destiny vertices are given by arguments,
     * @param idOrigen: Identifier of origen vertex of the arc
     * @param idDestino: Identifier of destino vertex of the arc
     * @pre The arc must exist in the graph
     * @post Arc unmarked
     */
    @Throws(NoSuchElementException::class)
    public fun clearMarkEdge(idOrigen: K, idDestino: K)

    /**
     * Indicates if the arc whose origin and destiny vertices are given by arguments,
     * is marked or not
     * @param idOrigen: Identifier of origen vertex of the arc
     * @param idDestino: Identifier of destino vertex of the arc
     * @pre The arc must exist in the graph
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun isMarkedEdge(idOrigen: K, idDestino: K):Boolean

    /**
     * Unmarks all arcs of the graph
     * @post All arcs are unmarked
     */
    public fun clearMarkEdges()

    /**
     * Determines if the graph is empty or not
     * @return
     */
    public fun isEmpty():Boolean

    /**
     * Gives the list of vertices of the graph
     * @return
     */
    public val vertices: IList<K>

    /**
     * Gives the list of neighbors of the vertex
     * which identifier is given by argument
     * @param idVertice: Vertex identifier
     * @pre The vertex exists
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun neighbors(idVertice:K):IList<K>

    /**
     * Gives the number of edges connected to the vertex
     * which identifier is given by argument
     * @param idVertice: Vertex identifier
     * @pre The vertex exists
     * @return
     */
    @Throws(NoSuchElementException::class)
    public fun degree(idVertice:K):Int

    /**
     * Gives the order of the graph, the number of vertices
     * of the graph.
     * @return
     */
    public val order: Int

    /**
     * Gives the size of the graph, the number of vertices
     * of the graph (the same as the order).
     * @return
     */
    public val size: Int
        get() {
            // Size counts vertices, not edges; the Int graph helpers use it as the next vertex
            // identifier.
            return order
        }

}
