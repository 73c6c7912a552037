/*
 * Pick the larger of two or three nullable comparable values, skipping nulls, and return null only
 * when all are null.
 */
package ean.utils

fun <T: Comparable<T>> maxBetween(a: T?, b: T?): T? {
    if (a == null)
        return b
    if (b == null)
        return a
    return if (a > b) a else b;
}

fun <T: Comparable<T>> maxAmong(a: T?, b: T?, c: T?): T? {
    return maxBetween(a, maxBetween<T>(b, c));
}
