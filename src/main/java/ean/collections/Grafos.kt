package ean.collections

public fun <V> TGraph<Int, V, Int>.add (v:V):Int {
        // The new identifier is the current vertex count, so identifiers run 0,1,2... when
        // vertices are added only this way; dijkstraAlgorithm relies on identifiers being list
        // indices.
        val ident:Int=this.size
        this.addVertex(ident,v)
        return  ident
}

public fun <V> TGraph<Int, V, Int>.addUndirectedEdge (origen:Int, destino:Int, peso:Int=0){
        // The same weight is stored in both directions; set also updates edges that already exist.
        this.set(origen,destino,peso)
        this.set(destino,origen,peso)
}

fun <V> dijkstraAlgorithm (g:TGraph<Int,V,Int>, origen:Int,
                           costos: IList<Int>, anteriores: IList<Int> ){
        // Costs and predecessors are indexed by vertex identifier, so each list needs one slot per
        // vertex.
        require(costos.size==g.size)
        require(anteriores.size==g.size)

        // o Prepara la tabla con los costos y los anteriores
        g.clearMarkVertices()
        // Before the search, a vertex costs its direct edge weight from origen, or Int.MAX_VALUE
        // with predecessor -1 when no direct edge exists.
        for(v in g.vertices){
                if (g.existsEdge(origen,v)){
                        anteriores[v]=origen
                        costos[v]=g[origen,v]!!
                }
                else {
                        anteriores[v]=-1
                        costos[v]= Int.MAX_VALUE
                }
        }
        // Origin values are written after the loop so that a self-loop on origen cannot leave it
        // with a nonzero cost.
        costos[origen]=0
        anteriores[origen]=-1
        //Marca el vertice origen
        g.markVertex(origen)

        //Otros vertices
        while (!allVertexAreMarked(g)){
                // Marked vertices are settled and never picked again, so final costs hold only for
                // non-negative weights.
                val vertice:Int= minCostNotMarked(costos, g)
                // -1 means every unmarked vertex still costs Int.MAX_VALUE; those vertices stay
                // unreachable with predecessor -1, and no addition on an infinite cost happens
                // below.
                if (vertice == -1) break
                g.markVertex(vertice)

                for(w in g.neighbors(vertice)){
                        // Relaxation: the path through vertice replaces the known cost of w only
                        // when it is strictly cheaper.
                        if (costos[w]>costos[vertice]+g[vertice,w]!!){
                                costos[w]= costos[vertice]+g[vertice,w]!!
                                anteriores[w]=vertice
                        }
                }
        }
}

private fun <V> allVertexAreMarked(g: TGraph<Int, V, Int>): Boolean {
        // An empty graph counts as fully marked.
        for(v in g.vertices){
                if (!g.isMarkedVertex(v))
                        return false
        }
        return true
}

/*+
 * @post Devuelve el indice de los no marcados con menor coste
 */
private fun <V> minCostNotMarked(costos: IList<Int>, g: TGraph<Int, V, Int>): Int {
        //Recorrer el IList de costos; si no está marcado, ver si su coste es menor que el actual
        var posMenor:Int =-1
        // The strict less-than means vertices still at Int.MAX_VALUE are never chosen, and ties go
        // to the lowest index.
        var menor:Int = Int.MAX_VALUE
        for (i in costos.indices){
                // The cost index is used directly as a vertex identifier.
                if(costos[i]<menor && !g.isMarkedVertex(i)){
                        menor=costos[i]
                        posMenor=i
                }
        }
        return posMenor
}
