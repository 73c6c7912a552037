/*
 * Provides top-level helpers beside IList: an empty-list factory, sorting and extreme search that
 * use natural Comparable order instead of a comparator, and digit walks over Int and Long. JvmName
 * fixes the Java class name that holds these functions.
 */
@file:JvmName("IListKt")

package ean.collections

import kotlin.math.abs

/**
 * Calls TList with no arguments, which yields an empty TLinkedList.
 */
fun <T> anEmptyList(): IList<T> = TList<T>()

/**
 * Same copy-then-bubble-sort as IList.sort, comparing with the > operator from Comparable.
 */
fun <T: Comparable<T>> IList<T>.sort():IList<T>{
    val result = this.copy()
    val n = result.size
    for(i in 0 until n){
        for(j in 1 until n-i)
            if (result[j-1]>result[j]) {
                val temp = result[j-1]
                result[j-1] = result[j]
                result[j]=temp
            }
    }
    return result
}
fun <T: Comparable<T>> IList<T>.sortDescending():IList<T>{
    val result = this.copy()
    val n = result.size
    for(i in 0 until n) {
        for (j in 1 until n-i)
            if (result[j - 1]<result[j]) {
                val temp = result[j - 1]
                result[j - 1] = result[j]
                result[j] = temp
            }
    }
    return result
}
/**
 * Keeps the first position of the largest value, because only a strictly larger element replaces
 * it.
 */
fun <T:Comparable<T>> IList<T>.indexOfMax():Int{
    if(this.isEmpty()) return -1
    var may = this[0]
    var pos = 0
    for ( i in 1 until this.size){
        val elem = this[i]
        if (may < elem){
            pos = i
            may = elem
        }
    }
    return pos
}
fun <T:Comparable<T>> IList<T>.indexOfMin():Int{
    if(this.isEmpty()) return -1
    var menor = this[0]
    var pos = 0
    for (i in 1 until this.size){
        val elem = this[i]
        if(menor > elem){
            pos = i
            menor = elem
        }
    }
    return pos
}
// Recorre los dígitos del número, del último al primero
fun <T> Int.foldRight(initial: T, operation: (T, Int) -> T):T{
    // The do-while body runs at least once, so 0 yields the single digit 0. abs drops the sign, so
    // -45 gives 5 and then 4.
    var acc = initial
    var num = abs(this)
    do{
        val ult = num%10
        num/=10
        acc = operation.invoke(acc, ult)
    }while(num>0)
    return acc
}
fun <T> Long.foldRight(initial: T, operation: (T, Long) -> T):T{
    var acc = initial
    var num = abs(this)
    do{
        val ult = num%10
        num/=10
        acc = operation(acc,ult)
    }while(num>0)
    return acc
}

fun Int.forEach(action: (Int) -> Unit){
    var num = abs(this)
    do{
        val ult = num%10
        num/=10
        action(ult)
    }while(num>0)
}
/**
 * Calls action on each digit from least to most significant, in the same order as foldRight.
 */
fun Long.forEach(action: (Long) -> Unit){
    var num = abs(this)
    do{
        val ult = num%10
        num/=10
        action(ult)
    }while(num>0)
}
