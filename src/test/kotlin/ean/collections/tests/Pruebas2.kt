/*
 * Adds three integers to the list returned by Lists.empty() and prints or asserts nothing.
 */
package ean.collections.tests

import ean.collections.IList
import ean.collections.Lists

fun main() {
    val x: IList<Int> = Lists.empty()
    x.add(5)
    x.add(15)
    x.add(23)
}
