package ean.collections

/**
 * Implementa un Grafo
 *
 * @param K es el tipo de datos clave de cada vertice
 * @param V es el tipo de datos que contiene cada vertice
 * @param A es el tipo de datos que contiene cada arco
 */

open class Graph<K, V, A> : IGraph<K, V, A> {
    private val serialVersionUID: Long = 201705280001

    /**
     * Clase interna Vertex que contiene la informacion del grafo y los arcos asociados
     *
     * @param K es el tipo de datos clave de cada vertice
     * @param V es el tipo de datos que contiene cada vertice
     * @param A es el tipo de datos que contiene cada arco
     *
     * @property _info  V info
     * @property _marked Boolean
     * @property successors IList<Edge<K, A>>  {Lista de arcos sucesores o vecinos}
     * @constructor
     */
    private class Vertex<K, V, A>(var _info: V, var _marked: Boolean = false) {

        /**
         * Edges are kept in insertion order, and each destination appears at most once. Lookups by
         * destination scan the list, so they cost time proportional to the degree.
         */
        var successors: IList<Edge<K, A>> = LinkedList()
        var info: V
            get() = _info
            set(value) {
                _info = value
            }

        /**
         * @return true si vertice esta marcado
         */
        fun isMarked(): Boolean = _marked

        /**
         * Marca al vértice (revisitado)
         */
        fun mark() {
            _marked = true
        }

        /**
         * Desmarca al vertice
         */
        fun clear() {
            _marked = false
        }

        /**
         * Consulta el grado del vértice
         * El grado es el número de arcos incidentes desde este vértice
         * @return grado del vértice
         */
        val degree: Int
            get() = successors.size

        /**
         * @return true si hay un arco al vecino idVertice
         */
        fun isAdjacentTo(vertex: K): Boolean {
            // Destination keys are compared with equals, the same rule the HashMap uses for vertex
            // ids, so keys need consistent equals and hashCode.
            for (edge in successors) if (edge.vertex == vertex) return true
            return false
        }

        /**
         * Retorna los identificadores de los vértices vecinos
         * @return Lista con las etiquetas de los vecinos
         */
        fun getNeighbors(): IList<K> {
            // The result is a new list in edge insertion order, and changing it does not affect
            // the vertex.
            val resp: IList<K> = LinkedList<K>()
            for (edge in successors) resp.add(edge.vertex)
            return resp
        }

        /**
         * if vertex no es un vecino se crea el arco
         * @param vertex
         * @param infoEdge
         */
        fun addSuccessor(vertex: K, infoEdge: A) {
            // This guard keeps at most one edge per destination. A repeated call keeps the old
            // info and does not update it.
            if (isAdjacentTo(vertex)) return
            val edge = Edge<K, A>(vertex, infoEdge)
            successors.add(edge)
        }

        /**
         * Cambia la informacion del arco que lo conecta con el vertice
         * @param vertex
         * @param newInfoEdge
         */
        fun setInfoEdge(vertex: K, newInfoEdge: A): Boolean {
            for (edge in successors) if (edge.vertex == vertex) {
                // This writes the field directly, so the null filter in Edge.info's setter does
                // not apply here.
                edge._info = newInfoEdge
                return true
            }
            return false
        }

        /**
         * @return informacion del arco
         * @param vertex id del vertice
         */
        fun getInfoEdge(vertex: K): A? {
            for (edge in successors) if (edge.vertex == vertex) return edge._info
            return null
        }

        /**
         * Marca el arco como visitado
         * @param vertex id del vertice al cual esta conectado
         */
        fun markEdge(vertex: K) {
            // At most one edge matches, because destinations are unique in the list.
            for (edge in successors) if (edge.vertex == vertex) edge.mark()
        }

        /**
         * Desmarca el arco como no-visitado
         * @param vertex id del vertice al cual esta conectado
         */
        fun clearEdge(vertex: K) {
            for (edge in successors) if (edge.vertex == vertex) edge.clear()
        }

        /**
         * @param vertex id del vertice al cual esta conectado
         * @return true, si el arco esta marcado
         */
        fun isMarkedEdge(vertex: K): Boolean {
            for (edge in successors)
                if (edge.vertex == vertex) return edge.isMarked()
            // A missing edge raises an exception here instead of returning false.
            throw NoSuchElementException("No hay conexión con el vértice $vertex")
        }

        /**
         * Desmarca todos los arcos
         */
        fun clearAllEdges() {
            for (edge in successors) edge.clear()
        }

        /**
         * Elimina el arco que conecta este vertice con el id vertice
         * @param vertice
         */
        fun removeSuccessor(vertice: K) {
            var i = 0
            for (edge in successors) {
                if (edge.vertex == vertice) break
                i += 1
            }
            // When no edge matches, i ends equal to size and nothing is removed. Otherwise only
            // the first match is removed, by position, which is enough because addSuccessor keeps
            // destinations unique.
            if (i < successors.size) successors.remove(i)
        }
    }

    /**
     * Innerclass Edge, es el arco de un vértice
     *
     * @param K id del vertice
     * @param A informacion del arco
     * @param _marked si el arco esta marcado, por defecto es falso
     * @constructor
     */
    private class Edge<K, A>(var _vertex: K, var _info: A?, var _marked: Boolean = false) {

        val vertex: K
            get() = _vertex
        var info: A?
            get() = _info
            set(value) {
                // los valores nulos se ignoran
                if (value == null) return
                _info = value
            }

        /**
         * @return true si arco esta marcado
         */
        fun isMarked(): Boolean = _marked

        /**
         * Marca al arco
         */
        fun mark() {
            _marked = true
        }

        /**
         * Desmarca al arco
         */
        fun clear() {
            _marked = false
        }
    }

    /**
     * el grafo es un map (diccionario) que asocia identificadores (K) con los valores (V) (vertices)
     *
     * @param K id del vertice
     * @param Vertice vertex
     * @property _vertices MutableMap<K, Vertex<K, V, A>>  lista el los vertices
     */
    private var _vertices: MutableMap<K, Vertex<K, V, A>> = HashMap()

    /**
     * Obtiene el vertice correspondiente a un identificador (label)
     * @param ident id del vertice
     * @return  _vertices[ident]
     */
    private fun getVertexByIdentifier(ident: K): Vertex<K, V, A>? {
        return _vertices[ident]
    }

    /**
     * Agrega un vértice
     * @param idVertice   K
     * @param infoVertice V
     */
    override fun addVertex(idVertice: K, infoVertice: V) {
        // si ya existe un vértice con ese id no se crea otro, solo se cambia su info
        val vertex = getVertexByIdentifier(idVertice)
        // An existing vertex keeps its outgoing edges and its mark. Only the info is replaced.
        if (vertex != null) {
            vertex.info = infoVertice
        } else {
            _vertices[idVertice] = Vertex<K, V, A>(infoVertice)
        }
    }

    /**
     * Cambia o asigna un valor a un vértice
     * @param idVertice   identificador del vertice
     * @param infoVertice V contenido en el vertice
     */
    operator override fun set(idVertice: K, infoVertice: V) {
        // This makes g[id] = info behave the same as addVertex: it creates the vertex or replaces
        // its info.
        addVertex(idVertice, infoVertice)
    }

    /**
     * Agrega un arco
     * @param origen  Identificador del vertice origen
     * @param destino Identificador del vertice destino
     * @param infoArco informacion del arco
     */
    override fun addEdge(origen: K, destino: K, infoArco: A) {
        val o = getVertexByIdentifier(origen)
        val d = getVertexByIdentifier(destino)
        // The destination is looked up only to check that it exists. Both endpoints must exist
        // before an edge can be created.
        if (o == null || d == null) throw NoSuchElementException("No existen los vértices origen o destino del arco nuevo!")
        // An existing edge gets its info replaced rather than a second edge being added, so there
        // is at most one edge per ordered pair. The graph is directed: addEdge(a, b) does not make
        // a adjacent from b.
        if (o.isAdjacentTo(destino)) o.setInfoEdge(destino, infoArco)
        else {
            o.addSuccessor(destino, infoArco)
        }
    }

    /**
     * This makes g[origen, destino] = info behave the same as addEdge, including replacing the
     * info on an existing edge.
     */
    operator override fun set(origen: K, destino: K, infoArco: A) = addEdge(origen, destino, infoArco)


    /**
     * Elimina un vértice y si existe lo remueve de todos los vecinos del grafo
     *
     * @param idVertice
     */
    override fun removeVertex(idVertice: K) {
        val v = getVertexByIdentifier(idVertice)
        if (v != null) {
            // Edges live only in the origin's successor list, so incoming edges must be found by
            // scanning every vertex, including this one when it has a self-loop. The loop changes
            // only successor lists, and the map entry is removed after the loop ends, so the map
            // is never modified while it is being iterated.
            for (vecino in _vertices)
                if (vecino.value.isAdjacentTo(idVertice)) vecino.value.removeSuccessor(idVertice)
            // This vertex's own outgoing edges are dropped together with it.
            _vertices.remove(idVertice)
        } else throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * Elimina un arco de un grafo
     *
     * @param origen
     * @param destino
     */
    override fun removeEdge(origen: K, destino: K) {
        val v1 = getVertexByIdentifier(origen)
        val v2 = getVertexByIdentifier(destino)
        if (v1 == null || v2 == null) throw NoSuchElementException("No existe los vértices origen o destino del arco!")
        if (!v1.isAdjacentTo(destino)) throw NoSuchElementException("No hay un archo entre $origen y $destino en el grafo!")
        else v1.removeSuccessor(destino)
    }

    /**
     * asigna nueva informacion a un vertice
     *
     * @param idVertice id del vertice
     * @param newInfoVertice informacion nueva del vertice
     */
    override fun setInfoVertex(idVertice: K, newInfoVertice: V) {
        val v = getVertexByIdentifier(idVertice)
        if (v != null) v.info = newInfoVertice
        else throw NoSuchElementException("No existe el vértice con identificador $idVertice")
    }

    /**
     * asigna nueva informacion a un arco
     *
     * @param idOrigen id del vertice origen
     * @param idDestino id del vertice destino
     * @param newInfoEdge informacion nueva del arco
     */
    override fun setInfoEdge(idOrigen: K, idDestino: K, newInfoEdge: A) {
        val origen = getVertexByIdentifier(idOrigen)
        val destino = getVertexByIdentifier(idDestino)
        if (origen != null && destino != null) {
            // Vertex.setInfoEdge returns false silently when there is no edge, so the check here
            // turns that case into an exception.
            if (!origen.isAdjacentTo(idDestino)) throw NoSuchElementException("No existe un arco entre $idOrigen y $idDestino")
            origen.setInfoEdge(idDestino, newInfoEdge)
        } else throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    /**
     * Consulta de existencia de un vértice
     * @param idVertice identificador del vértice
     * @return true si existe el vértice en el grafo
     */
    override fun existsVertex(idVertice: K): Boolean {
        return _vertices.containsKey(idVertice)
    }

    /**
     * Consulta de la existencia de un arco entre dos vértices
     * @param idOrigen  identificador del vértice origen
     * @param idDestino identificador del vértice destino
     * @return true si existe el arco entre los vértices
     */
    override fun existsEdge(idOrigen: K, idDestino: K): Boolean {
        // A missing endpoint raises an exception instead of returning false.
        if (!existsVertex(idOrigen) || !existsVertex(idDestino)) {
            throw NoSuchElementException("No existen los vértices origen o destino del arco")

        }
        // Existence was checked just above and vertex values are never null, so this elvis only
        // satisfies the type system.
        val o = getVertexByIdentifier(idOrigen) ?: throw NullPointerException()
        return o.isAdjacentTo(idDestino)
    }

    /**
     * Obtiene el valor o datos de un vértice
     * @param idVertice identificador del vértice
     * @return Valor contenido en el vértice
     */
    override fun getVertex(idVertice: K): V {
        val v = getVertexByIdentifier(idVertice)
        if (v != null) return v.info
        throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * Obtiene el valor o datos de un vértice
     * @param idVertice identificador del vértice
     * @return Valor contenido en el vértice
     */
    operator override fun get(idVertice: K): V {
        return getVertex(idVertice)
    }

    /**
     * Obtiene el valor o datos de un arco
     * @param idOrigen  identificador del vértice origen
     * @param idDestino identificador del vértice destino
     * @return valor contenido en el arco
     */
    override fun getEdge(idOrigen: K, idDestino: K): A {
        val o = getVertexByIdentifier(idOrigen)
        val d = getVertexByIdentifier(idDestino)
        if (o == null || d == null) throw NoSuchElementException("No existen los vértices origen o destino del arco")
        else {
            if (o.isAdjacentTo(idDestino)) {
                val infoArco: A? = o.getInfoEdge(idDestino)
                @Suppress("UNCHECKED_CAST")
                return infoArco as A
            } else throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        }
    }

    /**
     * Obtiene el valor o datos de un arco
     * @param idOrigen  identificador del vértice origen
     * @param idDestino identificador del vértice destino
     * @return valor contenido en el arco
     */
    operator override fun get(idOrigen: K, idDestino: K): A {
        return getEdge(idOrigen, idDestino)
    }

    /**
     * Marca el vertice identificado por idVertice
     * @param idVertice
     */
    override fun markVertex(idVertice: K) {
        // The map is looked up twice. The second lookup repeats the first, and its elvis satisfies
        // the type system.
        if (!(_vertices[idVertice] == null)) {
            val v = _vertices[idVertice] ?: throw NullPointerException()
            v.mark()
        } else throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * Desmarca el vertice identificado por idVertice
     * @param idVertice
     */
    override fun clearMarkVertex(idVertice: K) {
        if (!(_vertices[idVertice] == null)) {
            val v = _vertices[idVertice] ?: throw NullPointerException()
            v.clear()
        } else throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * @param idVertice
     * @return true si esta marcado el vertice
     */
    override fun isMarkedVertex(idVertice: K): Boolean {
        if (!(_vertices[idVertice] == null)) {
            val vertice = _vertices[idVertice] ?: throw NullPointerException()
            return vertice.isMarked()
        } else throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * Desmarca todo los vertices
     *
     */
    override fun clearMarkVertices() {
        // Only vertex marks are reset here. Edge marks are reset separately by clearMarkEdges.
        for (vert in _vertices.values) vert.clear()
    }

    /**
     * Marca el arco que une al vertice origen con el destino
     *
     * @param idOrigen
     * @param idDestino
     */
    override fun markEdge(idOrigen: K, idDestino: K) {
        val origen = getVertexByIdentifier(idOrigen)
        val destino = getVertexByIdentifier(idDestino)
        if (origen == null || destino == null) throw NoSuchElementException("No existen los vértices origen o destino del arco")
        if (!origen.isAdjacentTo(idDestino)) throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        origen.markEdge(idDestino)
    }

    /**
     * Desmarca el arco que une el vertice origen con el destino
     *
     * @param idOrigen
     * @param idDestino
     */
    override fun clearMarkEdge(idOrigen: K, idDestino: K) {
        val vertexOrigen = getVertexByIdentifier(idOrigen)
        val vertexDestino = getVertexByIdentifier(idDestino)
        if (vertexOrigen == null || vertexDestino == null) throw NoSuchElementException("No existen los vértices origen o destino del arco")
        if (!vertexOrigen.isAdjacentTo(idDestino)) throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        vertexOrigen.clearEdge(idDestino)
    }

    /**
     * Desmarca todos los arcos del grafo
     */
    override fun clearMarkEdges() {
        for (vertex in _vertices.values) vertex.clearAllEdges()
    }

    /**
     * Consulta si el grafo esta vacio
     * @return true si el grafo esta vacio
     */
    override fun isEmpty(): Boolean {
        return _vertices.isEmpty()
    }

    /**
     * obtiene el grado de conexiones de un vertice
     * @param idVertice
     * @return grado del vertice identificado idVertice
     */
    override fun degree(idVertice: K): Int {
        val v = getVertexByIdentifier(idVertice)
        // This counts outgoing edges only. Edges pointing into the vertex are not included. For
        // example, after addEdge(a, b) and addEdge(c, a), degree(a) is 1.
        if (v != null) return v.degree
        else throw NoSuchElementException("No existe n vértice con el identificador $idVertice")
    }

    /**
     * Este metodo retorna una iteracion de todo el grafo
     *
     * @return iterador de pares (identificador, informacion) de los vertices
     */
    override operator fun iterator(): Iterator<Pair<K, V>> {
        // The iterator runs live over the HashMap, so the order is unspecified. Adding or removing
        // a vertex during iteration makes the map's iterator fail fast. Changing the info of an
        // existing vertex does not.
        return object : Iterator<Pair<K, V>> {
            private val iter = _vertices.iterator()

            override operator fun hasNext(): Boolean {
                return iter.hasNext()
            }


            override fun next(): Pair<K, V> {
                val resp = iter.next()
                // The info is read when next() is called, so updates made earlier in the same
                // iteration are visible.
                return Pair(resp.key, resp.value.info)
            }
        }
    }

    /**
     * @param idOrigen
     * @param idDestino
     * @return true si el arco entre los dos vertices esta marcado
     */
    override fun isMarkedEdge(idOrigen: K, idDestino: K): Boolean {
        val origen = getVertexByIdentifier(idOrigen)
        val destino = getVertexByIdentifier(idDestino)
        if (origen == null || destino == null) throw NoSuchElementException("No existen los vértices origen o destino del arco")
        if (origen.isAdjacentTo(idDestino)) return origen.isMarkedEdge(idDestino)
        throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
    }

    /**
     * @return lista con los identificadores de los vertices
     */
    override val vertices: IList<K> get() {
        // The result is a new list, so changing it does not affect the graph. Its order follows
        // the HashMap.
        val verts = LinkedList<K>()
        for (v in _vertices.keys) verts.add(v)
        return verts
    }

    /**
     * @param idVertice
     * @return lista de los vecinos de [idVertice]
     */
    override fun neighbors(idVertice: K): IList<K> {
        val v = getVertexByIdentifier(idVertice)
        if (v != null) return v.getNeighbors()
        throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * Orden del grafo, numero de vertices
     *
     * @return numero de vertices
     */
    override val order: Int get() {
        return _vertices.size
    }
}
