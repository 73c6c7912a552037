package ean.utils

/** Punto del plano con coordenadas [x] y [y] (datos de los árboles de ejemplo de TBinTree). */
data class Point(val x: Double, val y: Double)
