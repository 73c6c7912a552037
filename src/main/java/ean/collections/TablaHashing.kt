package ean.collections

private fun pow2(exponent: Int): Int {
    return Math.pow(2.0, exponent.toDouble()).toInt();
}
