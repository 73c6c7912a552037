package ean.collections

private fun pow2(exponent: Int): Int {
    return Math.pow(2.0, exponent.toDouble()).toInt();
}

/**
 * Tabla de hashing dinámica de direccionamiento abierto (sondeo lineal). Su capacidad es siempre
 * una potencia de 2 y crece al doble cuando las casillas ocupadas pasan del factor de carga.
 * Las casillas de las llaves eliminadas quedan marcadas como borradas (eliminación lógica).
 */
class TDynamicHashTable<K, V> : IHashTable<K, V> {
    private val LOAD_FACTOR = 0.75
    private var exponent = 4
    private var casillas = arrayOfNulls<TableEntry<K, V>>(pow2(exponent))
    private var borradas = BooleanArray(casillas.size)

    /** Casillas ocupadas, vivas o borradas. */
    private var ocupadas = 0

    override var size = 0
        private set

    override fun isEmpty(): Boolean = size == 0

    /**
     * Casilla viva que tiene la llave [key] o, si no la hay, la casilla libre donde iría.
     */
    private fun position(key: K): Int {
        val hash = key?.hashCode() ?: 0
        // The mask keeps only the low exponent bits, so the high 16 bits are folded in first; with
        // 16 slots the index is the low 4 bits.
        var i = (hash xor (hash ushr 16)) and (casillas.size - 1)
        // Deleted slots are passed over, never reused before a rehash; the load factor keeps some
        // slot null, so the probe always ends.
        while (casillas[i] != null && (borradas[i] || casillas[i]!!.key != key)) {
            i = (i + 1) and (casillas.size - 1)
        }
        return i
    }

    override fun containsKey(key: K): Boolean = casillas[position(key)] != null

    override fun contains(key: K): Boolean = containsKey(key)

    override fun get(key: K): V? = casillas[position(key)]?.value

    override fun add(key: K, value: V?): V? {
        var i = position(key)
        val entrada = casillas[i]
        if (entrada != null) {
            val anterior = entrada.value
            entrada.value = value
            return anterior
        }
        // Deleted slots count as occupied because they still lengthen probes; with 16 slots, the
        // insert when ocupadas is 12 triggers rehash since 13 > 12.
        if (ocupadas + 1 > casillas.size * LOAD_FACTOR) {
            rehash()
            // The array was replaced, so the old index no longer applies.
            i = position(key)
        }
        casillas[i] = TableEntry(key, value)
        ocupadas++
        size++
        return null
    }

    override fun add(entry: Pair<K, V>): V? = add(entry.first, entry.second)

    override fun set(key: K, value: V?): V? = add(key, value)

    override fun remove(key: K): V? {
        val i = position(key)
        val entrada = casillas[i] ?: return null
        // The entry stays in place so probes for other keys still pass through it; ocupadas is not
        // decreased.
        borradas[i] = true
        size--
        return entrada.value
    }

    override fun clear() {
        // Capacity is kept; only the contents and deletion marks are reset.
        casillas.fill(null)
        borradas.fill(false)
        ocupadas = 0
        size = 0
    }

    /**
     * Vuelve a ubicar las casillas vivas, al doble de capacidad si al menos la mitad
     * de las ocupadas están vivas; las borradas se descartan.
     */
    private fun rehash() {
        val anteriores = casillas
        val anterioresBorradas = borradas
        // When most occupied slots are deleted, capacity stays the same and the rehash only
        // discards them.
        if (2 * size >= ocupadas) exponent++
        casillas = arrayOfNulls(pow2(exponent))
        borradas = BooleanArray(casillas.size)
        ocupadas = 0
        for (i in anteriores.indices) {
            val entrada = anteriores[i]
            if (entrada != null && !anterioresBorradas[i]) {
                casillas[position(entrada.key)] = entrada
                ocupadas++
            }
        }
    }

    override fun iterator(): Iterator<Pair<K, V>> =
        casillas.indices.filter { casillas[it] != null && !borradas[it] }
            .map { Pair(casillas[it]!!.key, casillas[it]!!.value as V) }.iterator()
}
