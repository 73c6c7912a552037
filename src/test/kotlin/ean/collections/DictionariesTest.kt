/*
 * Runs one set of dictionary checks over both tree dictionaries and the one from emptyDictionary,
 * then checks custom key orderings and the dynamic hash table. checkDictionary and checkManyKeys
 * each expect an empty dictionary and leave entries behind, so every call gets a fresh instance.
 */
package ean.collections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.random.Random

class DictionariesTest {

    private fun checkDictionary(dict: IDictionary<String, Int>) {
        assertNull(dict.put("uno", 1))
        dict["tres"] = 3
        dict.add("dos" to 2)
        // put on an existing key replaces the value, returns the old one (3) and leaves the size
        // unchanged.
        assertEquals(3, dict.put("tres", 30))
        assertEquals(30, dict["tres"])
        assertEquals(3, dict.size)
        // Keys come back sorted by key (dos < tres < uno), not in insertion order, and values and
        // pairs follow that same key order.
        assertEquals(listOf("dos", "tres", "uno"), dict.keys.asSequence().toList())
        assertEquals(listOf(2, 30, 1), dict.values.asSequence().toList())
        assertEquals(listOf("dos" to 2, "tres" to 30, "uno" to 1), dict.toList())
        assertEquals(30, dict.remove("tres"))
        assertNull(dict["tres"])
        assertFalse(dict.containsKey("tres"))
        assertEquals(2, dict.size)
    }

    private fun checkManyKeys(dict: IDictionary<Int, Int>) {
        // Fixed seeds make the 300 distinct keys drawn from 1..1000, and the 150 removed ones, the
        // same on every run.
        val random = Random(11)
        val llaves = (1..1000).shuffled(random).take(300)
        for (k in llaves) dict[k] = k * 2
        val quitadas = llaves.shuffled(random).take(150)
        for (k in quitadas) assertEquals(k * 2, dict.remove(k))
        // Every removed key must read back as null, while each of the remaining 150 keys keeps its
        // doubled value.
        for (k in llaves) assertEquals(if (k in quitadas) null else k * 2, dict[k])
        assertEquals(llaves.filter { it !in quitadas }.sorted(), dict.keys.asSequence().toList())
    }

    @Test
    fun dictionaries() {
        checkDictionary(DictionaryTree())
        checkDictionary(TDictionaryTree())
        checkDictionary(emptyDictionary<Int>())
        checkManyKeys(DictionaryTree())
        checkManyKeys(TDictionaryTree())
        checkManyKeys(emptyDictionary<Int, Int>())
        // With reverseOrder() as the comparator, keys 1..3 iterate as 3, 2, 1.
        val inverso = DictionaryTree<Int, String>(reverseOrder())
        val tInverso = TDictionaryTree<Int, String>(reverseOrder())
        for (k in 1..3) { inverso[k] = "$k"; tInverso[k] = "$k" }
        assertEquals(listOf(3, 2, 1), inverso.keys.asSequence().toList())
        assertEquals(listOf(3, 2, 1), tInverso.keys.asSequence().toList())
        // With a case-insensitive comparator, "Uno" and "uno" are the same key.
        for (sinMayusculas in listOf<IDictionary<String, Int>>(
                DictionaryTree(String.CASE_INSENSITIVE_ORDER), TDictionaryTree(String.CASE_INSENSITIVE_ORDER))) {
            sinMayusculas["Uno"] = 1
            assertEquals(1, sinMayusculas["uno"])
        }
    }

    @Test
    fun hashTable() {
        val th: IHashTable<Int, String> = TDynamicHashTable()
        for (k in 0 until 1000) assertNull(th.add(k, "v$k"))
        assertEquals(1000, th.size)
        for (k in 0 until 1000) assertEquals("v$k", th[k])
        assertEquals("v7", th.set(7, "siete"))
        assertEquals("siete", th.remove(7))
        assertNull(th[7])
        assertFalse(th.contains(7))
        assertEquals(999, th.size)
        assertNull(th.add(7 to "otra"))
        assertEquals("otra", th[7])
        // The hash table's iteration order is not asserted; only the set of keys and the re-added
        // pair are checked.
        val pares = th.toList()
        assertEquals(1000, pares.size)
        assertEquals((0 until 1000).toSet(), pares.map { it.first }.toSet())
        assertTrue(7 to "otra" in pares)
        th.clear()
        assertTrue(th.isEmpty())
        assertNull(th[3])
        assertTrue(th.toList().isEmpty())
    }
}
