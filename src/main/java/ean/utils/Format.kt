/*
 * Format a Double or Int as a US dollar currency string, so 1234.5 becomes $1,234.50. The Int
 * overload widens to Double first.
 */
package ean.utils

import java.text.NumberFormat
import java.util.Locale

fun mny(value: Double): String {
    val usa: Locale = Locale("en", "US");
    val dollarFormat: NumberFormat = NumberFormat.getCurrencyInstance(usa);
    return dollarFormat.format(value);
}

fun mny(value: Int): String {
    val usa: Locale = Locale("en", "US");
    val dollarFormat: NumberFormat = NumberFormat.getCurrencyInstance(usa);
    return dollarFormat.format(value.toDouble());
}
