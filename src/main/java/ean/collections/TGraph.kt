package ean.collections

/**
 * Implementación de un grafo de tipo [IGraph].
 *
 * @param <K> El tipo de dato de los identificadores que identifican unívocamente a cada vertice
 * @param <V> El tipo de dato de la información de cada vertice en el grafo
 * @param <A> El tipo de dato de la información de cada arco en el grafo
 *
 * @constructor Crea un grafo vacío.
 *
 * @see TLinkedList
 */
class TGraph<K, V, A> : IGraph<K, V, A> {
    private val serialVersionUID: Long = 201810300001

    /**
     * Vertex identity comes from the keys' equals and hashCode. A key whose hash changes after
     * insertion can no longer be found or removed.
     */
    private var _vertices: MutableMap<K, Vertex<K, V, A>> = HashMap()

    private fun getVertexByIdentifier(ident : K) : Vertex<K, V, A>? {
        return _vertices.get(ident)
    }

    /**
     * graph[id] = info adds the vertex, or replaces the info of an existing one, through
     * addVertex.
     */
    override operator fun set(idVertice: K, infoVertice: V) {
        addVertex(idVertice, infoVertice)
    }

    override fun addVertex(idVertice: K, infoVertice: V) {
        var v = _vertices[idVertice]

        if (v != null)
            // Actualizar la información del vértice.
            v.info = infoVertice
        else {
            // Añadir un nuevo vértice.
            v = Vertex(infoVertice)
            _vertices.put(idVertice, v)
        }
    }

    /**
     * graph[o, d] = info goes through addEdge, so both vertices must already exist.
     */
    override operator fun set(origen : K, destino : K, infoArco: A) {
        addEdge(origen, destino, infoArco)
    }

    /**
     * Edges are directed: only the origin gets a successor, so addEdge(a, b) leaves b with no link
     * back to a. Both endpoints must already exist. A second call for the same ordered pair
     * replaces the info instead of adding a duplicate, so there is at most one edge per (origen,
     * destino).
     */
    override fun addEdge(origen: K, destino: K, infoArco: A) {
        val o = _vertices.get(origen)
        val d = _vertices.get(destino)

        if (o == null || d == null)
            throw NoSuchElementException("No existen los vértices origen o destino del arco nuevo!")

        // Actualizar la información del arco.
        if (o.isAdjacentTo(destino))
            o.setInfoEdge(destino, infoArco)
        else // Añadir un nuevo arco.
            o.addSuccessor(destino, infoArco)
    }

    /**
     * Before the vertex leaves the map, every vertex, including itself, drops its edge to
     * idVertice. Otherwise other vertices would keep successors pointing at an identifier that no
     * longer exists, and neighbors() would still return it.
     */
    override fun removeVertex(idVertice: K) {
        val v = _vertices.get(idVertice)

        // An unknown identifier throws, so removing the same vertex twice fails on the second
        // call.
        if (v != null) {
            // Eliminar las conexiones del resto de vértices.
            for (vecino in _vertices) {
                if (vecino.value.isAdjacentTo(idVertice))
                    vecino.value.removeSuccessor(idVertice)
            }

            _vertices.remove(idVertice)
        } else
            throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * The edge is removed only from the origin's list. A reverse edge from destino to origen, if
     * present, stays.
     */
    override fun removeEdge(origen: K, destino: K) {
        val v1 = _vertices.get(origen)
        val v2 = _vertices.get(destino)

        if (v1 != null && v2 != null) {
            if (v1.isAdjacentTo(destino))
                v1.removeSuccessor(destino)

            else
                throw NoSuchElementException("No hay un archo entre $origen y $destino en el grafo!")
        }
        else
            throw NoSuchElementException("No existe los vértices origen o destino del arco!")
    }

    override fun setInfoVertex(idVertice: K, newInfoVertice: V) {
        val v = _vertices.get(idVertice)
        if (v != null)
            v.info = newInfoVertice
        else
            throw NoSuchElementException("No existe el vértice con identificador $idVertice")
    }

    /**
     * Unlike addEdge, this never creates an edge: it throws when the edge does not exist.
     */
    override fun setInfoEdge(idOrigen: K, idDestino: K, newInfoEdge: A) {
        val origen = _vertices.get(idOrigen)
        val destino = _vertices.get(idDestino)

        if (origen != null && destino != null) {
            if (origen.isAdjacentTo(idDestino))
                origen.setInfoEdge(idDestino, newInfoEdge)
            else
                throw NoSuchElementException("No existe un arco entre $idOrigen y $idDestino")
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    override fun existsVertex(idVertice: K): Boolean {
        return _vertices.containsKey(idVertice)
    }

    /**
     * An unknown origin or destination throws rather than returning false. The !! below is covered
     * by the existsVertex checks just above.
     */
    override fun existsEdge(idOrigen: K, idDestino: K): Boolean {
        if (existsVertex(idOrigen) && existsVertex(idDestino)) {
            val o = _vertices.get(idOrigen)!!
            return o.isAdjacentTo(idDestino)
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    /**
     * An unknown identifier returns null here, while setInfoVertex and the marking methods throw
     * for it.
     */
    override fun getVertex(idVertice: K): V? {
        val v = _vertices.get(idVertice)
        return v?.info
    }

    override fun get(idVertice: K): V? {
        return getVertex(idVertice)
    }

    /**
     * A missing vertex throws, but a missing edge returns null. When A is nullable, a null result
     * cannot tell a missing edge from an edge that stores null.
     */
    override fun getEdge(idOrigen: K, idDestino: K): A? {
        val origen = _vertices.get(idOrigen)
        val destino = _vertices.get(idDestino)

        if (origen != null && destino != null) {
            return if (origen.isAdjacentTo(idDestino))
                origen.getInfoEdge(idDestino)
            else
                null
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    override fun get(idOrigen: K, idDestino: K): A? {
        return getEdge(idOrigen, idDestino)
    }

    /**
     * The null check above makes the !! safe for the lookup that follows.
     */
    override fun markVertex(idVertice: K) {
        if (_vertices.get(idVertice) != null)
            _vertices.get(idVertice)!!.mark()
        else
            throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    override fun clearMarkVertex(idVertice: K) {
        if (_vertices.get(idVertice) != null)
            _vertices.get(idVertice)!!.clear()
        else
            throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    override fun isMarkedVertex(idVertice: K): Boolean {
        if (_vertices.get(idVertice) != null)
            return _vertices.get(idVertice)!!.isMarked()
        else
            throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * This clears the mark on every vertex, whether marked or not. Edge marks are left as they
     * are.
     */
    override fun clearMarkVertices() {
        for (vert in _vertices.values)
            vert.clear()
    }

    override fun markEdge(idOrigen: K, idDestino: K) {
        val origen = _vertices.get(idOrigen)
        val destino = _vertices.get(idDestino)

        if (origen != null && destino != null) {
            if (origen.isAdjacentTo(idDestino))
                origen.markEdge(idDestino)
            else
                throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    override fun clearMarkEdge(idOrigen: K, idDestino: K) {
        val origen = _vertices.get(idOrigen)
        val destino = _vertices.get(idDestino)

        if (origen != null && destino != null) {
            if (origen.isAdjacentTo(idDestino))
                origen.clearEdge(idDestino)
            else
                throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    /**
     * This clears the mark on every edge of every vertex. Vertex marks are left as they are.
     */
    override fun clearMarkEdges() {
        for (vertex in _vertices.values)
            vertex.clearAllEdges()
    }

    override fun isMarkedEdge(idOrigen: K, idDestino: K): Boolean {
        val origen = _vertices.get(idOrigen)
        val destino = _vertices.get(idDestino)

        if (origen != null && destino != null) {
            if (origen.isAdjacentTo(idDestino))
                return origen.isMarkedEdge(idDestino)
            else
                throw NoSuchElementException("No existe un archo entre $idOrigen y $idDestino")
        } else
            throw NoSuchElementException("No existen los vértices origen o destino del arco")
    }

    /**
     * This builds a new list on every call, so changing the list does not change the graph. The
     * order follows HashMap iteration, which is unspecified and can change as vertices are added.
     */
    override val vertices: IList<K> get() {
        val verts = TLinkedList<K>()

        for (v in _vertices.keys)
            verts.add(v)

        return verts
    }

    override fun isEmpty(): Boolean {
        return _vertices.isEmpty()
    }

    override val order: Int get() {
        return _vertices.size
    }

    /**
     * This returns a new list of successor identifiers on each call. Editing it does not change
     * the vertex's edges.
     */
    override fun neighbors(idVertice: K): IList<K> {
        val v = _vertices.get(idVertice)

        if (v != null)
            return v.neighbors
        else
            throw NoSuchElementException("No existe un vértice con el identificador $idVertice")
    }

    /**
     * This counts outgoing edges only. Incoming edges are not included, and a self-loop counts
     * once.
     */
    override fun degree(idVertice: K): Int {
        val v = _vertices.get(idVertice)

        if (v != null)
            return v.degree
        else
            throw NoSuchElementException("No existe n vértice con el identificador $idVertice")
    }

    /**
     * This wraps the map's own iterator. Adding or removing vertices while iterating makes
     * HashMap's fail-fast iterator throw ConcurrentModificationException. Changing a vertex's info
     * does not.
     */
    override operator fun iterator(): Iterator<Pair<K, V>> {
        val iter = _vertices.iterator()

        return object : Iterator<Pair<K, V>> {
            override fun hasNext() = iter.hasNext()

            /**
             * Devuelve un par clave-valor donde la clave es el identificador
             * del vértice, mientras que el valor es la información que porta el vértice.
             */
            override fun next() : Pair<K, V> {
                val resp = iter.next()
                return Pair(resp.key, resp.value.info)
            }
        }
    }

    /**
     * Clase aninada que representa al elemento vértice del grafo.
     *
     * @property info información asociada al vértice.
     * @property successors nodos adyacentes al vértice. Se guarda una lista de arcos con su información asociada.
     * @property marked estado de marcado del vértice. Puede estar habilitado o no.
     *
     * @param info la información que se desea guardar relativo al vértice creado.
     * @param marked el estado del marcado del vértice. Por defecto está deshabilitado.
     *
     * @constructor Crea un vértice con información asociada y estado de marcado configurable.
     */
    private class Vertex<K, V, A>(
            var _info : V,
            var _marked: Boolean = false) {
        /**
         * Las conexiones salientes del nodo.
         *
         * En esta implementación, los sucesores son representados junto con la información de sus arcos.
         */
        var successors : IList<Edge<K, A>> = TLinkedList()

        /**
         * La información del vértice.
         */
        var info : V
            get() = _info
            set(value) {
                this._info = value
            }

        /**
         * Retorna si el vértice está marcado o no.
         */
        fun isMarked() : Boolean {
            return this._marked
        }

        /**
         * Marca el vértice.
         */
        fun mark() {
            _marked = true
        }

        /**
         * Retira la marca del vértice.
         */
        fun clear() {
            _marked = false
        }

        /**
         * Obtiene la cantidad de vecinos con los que está conectado el vértice.
         */
        val degree : Int
            get() {
                return successors.size
            }

        /**
         * Comprueba si el vértice es adyacente con un vértice con identificador dado.
         *
         * @param vertex el identificador del vértice a comprobar si hay una conexión
         *
         * @return `true` si hay una conexión en el vértice, `false` en otro caso.
         */
        fun isAdjacentTo(vertex: K) : Boolean {
            for (edge in successors)
                if (edge.getVertex() == vertex)
                    return true

            return false
        }

        /**
         * Obtiene la lista de los identificadores de los vecinos con lo que está
         * conectado el vértice.
         *
         * @return una lista de identificadores de los vecinos conectado al vértice.
         */
        val neighbors : IList<K>
            get() {
                val resp = TLinkedList<K>()

                for (edge in successors)
                    resp.add(edge.getVertex())

                return resp
            }

        /**
         * Añade un nuevo vértice a los sucesores con su identificador y setea
         * la información asociada al nuevo arco.
         *
         * @param vertex el identificador del nuevo vértice- destino.
         * @param infoEdge la información asociada al arco.
         */
        fun addSuccessor(vertex: K, infoEdge: A) {
            if (!isAdjacentTo(vertex)) {
                val edge = Edge(vertex, infoEdge)
                successors.add(edge)
            }
        }

        /**
         * Establece la nueva información al arco dado.
         *
         * @param vertex el identificador del vértice a donde apunta el arco.
         *
         * @param newInfoEdge la información que se desea guardar en el arco.
         *
         * @return `true` si se reemplazó la información asociada al arco entre los vértices.
         */
        fun setInfoEdge (vertex: K, newInfoEdge: A): Boolean
        {
            for (edge in successors)
            {
                if (edge.getVertex() == vertex)
                {
                    edge._info = newInfoEdge
                    return true
                }
            }

            return false
        }

        /**
         * Obtiene la información del arco entre vértices.
         *
         * Se realiza la búsqueda del vértice dado como parámetro. Si hay
         * una conexión con esté vértice, retorna la información asociada a
         * esta conexión. En otro caso retorna nulo.
         *
         * @param vertex el identificador del vértice-destino del arco.
         *
         * @return la información asociada al arco entre el vértice con el identificador indicado.
         */
        fun getInfoEdge(vertex: K) : A? {
            for (edge in successors)
                if (edge.getVertex() == vertex)
                    return edge.getInfo()

            return null
        }

        /**
         * Marca el arco con el estado MARK.
         *
         * @param vertex el identificador del vértice-destino del arco a marcar.
         */
        fun markEdge(vertex: K) {
            for (edge in successors)
                if (edge.getVertex() == vertex)
                    edge.mark()
        }

        /**
         * Retira la marca del arco con estado MARK.
         *
         * @param vertex el identificador del vértice-destino del arco.
         */
        fun clearEdge(vertex: K) {
            for (edge in successors)
                if (edge.getVertex() == vertex)
                    edge.clear()
        }

        /**
         * Verifica si el arco tiene el estado MARK.
         *
         * @param vertex el identificador del vértice-destino del arco.
         *
         * @return `true` si el arco está marcado, `false` en caso contrario.
         *
         * @throws NoSuchElementException si no hay conexión con el vértice
         */
        fun isMarkedEdge(vertex: K) : Boolean {
            for (edge in successors) {
                if (edge.getVertex() == vertex)
                    return edge.isMarked()
            }
            throw NoSuchElementException("No hay conexión con el vértice $vertex")
        }

        /**
         * Retirar todas las marcas de los arcos del vértice.
         */
        fun clearAllEdges() {
            for (edge in successors)
                edge.clear()
        }

        /**
         * Quitar el vértice id de las adyacencias del vértice desde donde se llama
         *
         * @param id el identificador del vértice a eliminar
         */
        fun removeSuccessor(id: K) {
            // i ends as the index of the first matching edge, or equals successors.size when none
            // matches. For example, with successors [a, b, c], id b gives i = 1 and is removed,
            // while id z gives i = 3, so nothing is removed.
            var i = 0
            for (edge in successors) {
                if (edge.getVertex() == id)
                    break
                i++
            }

            if (i < successors.size)
                successors.remove(i)
        }
    }

    /**
     * Clase aninada que representa una conexión entre vértices del grafo (una arista).
     *
     * @property vertex el identificador del vértice asociado con la arista. Representa al vértice-destino del arco.
     * @property info la información asociada al arco.
     * @property marked el estado de marcado de la arista. Puede estar habilitado o no.
     *
     * @param vertex el identificador del vértice asociado con la arista.
     * @param info la información que se va a asociar a la arista.
     * @param marked el estado de marcado de la arista. Por defecto está deshabilitado.
     *
     * @constructor crea una arista que identifica a su vértice asociado, con información de la arista y estado de marcado configurable.
     */
    private class Edge<K, A>
    (
            var _vertex : K,
            var _info : A,
            var _marked : Boolean = false)
    {
        /**
         * Retorna el vértice-destino de la arista.
         */
        fun getVertex() : K {
            return _vertex
        }

        /**
         * Retorna la información asociada a la arista.
         */
        fun getInfo() : A {
            return _info
        }

        /**
         * Establece la información asociada a la arista.
         *
         * Si la información es nula, la información de la arista no será cambiada.
         */
        fun setInfo(info: A) {
            if (info != null)
                this._info = info
        }

        /**
         * Retorna si la arista está marcada o no.
         */
        fun isMarked() : Boolean {
            return _marked
        }

        /**
         * Marca la arista.
         */
        fun mark() {
            _marked = true
        }

        /**
         * Retira la marca de la arista.
         */
        fun clear() {
            _marked = false
        }
    }
}
