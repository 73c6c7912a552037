/*
 * Holds one key-value pair of a hash table. Equality and hash code depend only on the key.
 */
package ean.collections

internal class TableEntry<K, V> (var key: K, var value: V? = null) {
    override fun toString(): String {
        return "[Llave=${this.key}, Elemento=${this.value}]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as TableEntry<*, *>

        // Values are not compared, so entries with equal keys are equal.
        if (key != other.key) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

}
