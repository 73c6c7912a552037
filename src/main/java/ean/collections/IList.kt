/*
 * Defines a list contract in which implementations supply storage, indexed access and mutation,
 * and the interface builds every other operation on top of them. Sorting and dropping work on the
 * list returned by copy(). Filtering, mapping, taking, zipping, partitioning and reversing build a
 * fresh list from anEmptyList(). Most default methods reach elements through get and set by index,
 * so their cost follows the implementation's positional access. Searches for extremes report -1 or
 * null on an empty list.
 */
package ean.collections

import java.util.Comparator
import kotlin.math.min

/**
 *  Esta clase representa una Interface de lista la cual servirá como la representación de nuestro TDA Lista
 */

interface IList<T> : Iterable<T> {
    override fun iterator(): Iterator<T>
    fun withIndex():Iterable<IndexedValue<T>>
    fun isEmpty(): Boolean
    val size:Int
    /**
     * Defined through indexOf, so an implementation only has to make indexOf return a negative
     * value when the element is absent.
     */
    fun contains(element: T):Boolean = this.indexOf(element) >= 0
    fun add(element: T)
    fun size():Int = this.size
    fun addAll(elements:IList<T>){ for(elem in elements) this.add(elem) }
    fun addToHead(element: T)
    fun add(position: Int, element: T)
    fun remove(position: Int)
    fun removeFirst(){ this.remove(0) }
    fun removeLast(){ this.remove(this.size-1) }
    fun removeElement(element: T)
    fun clear()
    operator fun get(position: Int):T
    fun head():T
    fun tail():IList<T>
    fun indexOf(element: T):Int
    fun lastIndexOf(element: T):Int
    operator fun set(position: Int, element: T)
    operator fun plus(otherList: IList<T>):IList<T>
    fun copy(): IList<T>
    /**
     * For an empty list this is 0..-1, a range with no elements, so loops over indices do nothing.
     */
    val indices:IntRange get() = IntRange(0, this.size-1)

    /**
     * Bubble sort on the copy: pass i carries the largest remaining element to position n-1-i. A
     * swap happens only when compare is positive, so equal elements keep their relative order.
     * Example: [3,1,2] swaps 3 past 1, then past 2, giving [1,2,3] after the first pass.
     */
    fun sort(comparator: Comparator<T>):IList<T>{
        val result = this.copy()
        val n = result.size
        for(i in 0 until n){
            for(j in 1 until n-i)
                if (comparator.compare(result[j-1],result[j])>0) {
                    val temp = result[j-1]
                    result[j-1] = result[j]
                    result[j]=temp
                }
        }
        return result
    }
    /**
     * Same passes as sort with the test reversed, swapping when compare is negative, so the
     * smallest remaining element sinks to the end on each pass.
     */
    fun sortDescending(comparator: Comparator<T>):IList<T>{
        val result = this.copy()
        val n = result.size
        for(i in 0 until n) {
            for (j in 1 until n-i)
                if (comparator.compare(result[j - 1], result[j])<0) {
                    val temp = result[j - 1]
                    result[j - 1] = result[j]
                    result[j] = temp
                }
        }
        return result
    }
    fun dropLast(n:Int): IList<T>{
        val resp = this.copy()
        // min stops n from exceeding size, so asking to drop more than exist leaves an empty list.
        // A zero or negative n drops nothing because repeat then runs no times.
        repeat(min(this.size,n)){ resp.removeLast() }
        return resp
    }
    fun dropLastWhile(predicate: (T) -> Boolean): IList<T>{
        val resp = this.copy()
        // isEmpty is checked first so that last() is not asked of an empty list once every element
        // has matched; dropWhile does the same with first().
        while(!resp.isEmpty() && predicate.invoke(resp.last())) resp.removeLast()
        return resp
    }
    fun dropWhile(predicate: (T) -> Boolean): IList<T>{
        val resp = this.copy()
        while(!resp.isEmpty() && predicate.invoke(resp.first())) resp.removeFirst()
        return resp
    }

    fun filter(predicate: (T) -> Boolean):IList<T>{
        val resp = anEmptyList<T>()
        for(element in this) if(predicate.invoke(element)) resp.add(element)
        return resp
    }
    fun filterIndexed(predicate: (Int, T) -> Boolean):IList<T>{
        val resp = anEmptyList<T>()
        // The predicate receives the position and the element at that position.
        for(i in this.indices) if(predicate.invoke(i,this[i])) resp.add(this[i])
        return resp
    }

    /**
     * Walks from the last index down to 0 and passes the accumulator first, then the element. With
     * [1,2,3], initial "" and acc + elem, the result is "321".
     */
    fun <R> foldRight(initial:R, operation: (R,T) -> R):R{
        var acc = initial
        for(i in this.size-1 downTo 0){
            val elem = this[i]
            acc = operation.invoke(acc, elem)
        }
        return acc
    }

    fun isNotEmpty(): Boolean = !this.isEmpty()

    fun <R> map(transform: (T) -> R):IList<R>{
        val resp = anEmptyList<R>()
        for(element in this) resp.add(transform.invoke(element))
        return resp
    }
    fun <R> mapIndexed(transform: (Int, T) -> R):IList<R>{
        val resp = anEmptyList<R>()
        this.forEachIndexed { i, elem -> resp.add(transform.invoke(i,elem)) }
        return resp
    }

    /**
     * Only a strictly greater element replaces the current best, so ties keep the earliest
     * position: [3,7,7] gives 1.
     */
    fun indexOfMaxWith(comparator: Comparator<in T>):Int{
        if(this.isEmpty()) return -1
        var may= this[0]
        var pos = 0
        for (i in 1 until this.size){
            val elem =this[i]
            if(comparator.compare(may, elem)<0){
                pos=i
                may = elem
            }
        }
        return pos
    }
    /**
     * Returns null when indexOfMaxWith reports -1 for an empty list.
     */
    fun maxWith(comparator: Comparator<in T>):T?{
        val n = this.indexOfMaxWith(comparator)
        return if(n<0) null else this[n]
    }
    /**
     * The strict comparison keeps the first of several equal minimums, so [5,2,2] gives 1.
     */
    fun indexOfMinWith(comparator: Comparator<in T>):Int{
        if(this.isEmpty()) return -1
        var menor = this[0]
        var pos = 0
        for (i in 1 until this.size){
            val elem = this[i]
            if(comparator.compare(menor,elem)>0){
                pos = i
                menor = elem
            }
        }
        return pos
    }
    fun minWith(comparator: Comparator<in T>):T?{
        val n = this.indexOfMinWith(comparator)
        return if (n<0) null else this[n]
    }

    fun none():Boolean = this.isEmpty()

    /**
     * The first list holds elements for which the predicate is true and the second holds the rest,
     * each in original order.
     */
    fun partition(predicate: (T) -> Boolean):Pair<IList<T>, IList<T>>{
        val one = anEmptyList<T>()
        val two = anEmptyList<T>()
        for (element in this) { if (predicate.invoke(element))one.add(element) else two.add(element)}
        return Pair(one,two)
    }

    fun reverse():IList<T>{
        val resp = anEmptyList<T>()
        // Inserting every element at the head makes the last element visited end up first.
        for (element in this) resp.addToHead(element)
        return resp
    }
    fun take(n:Int):IList<T>{
        val resp = anEmptyList<T>()
        // A negative n also gives an empty result, because 0 until a negative bound is an empty
        // range.
        val tam = min(n,this.size)
        for(i in 0 until tam) resp.add(this[i])
        return resp
    }
    fun takeWhile(predicate: (T) -> Boolean):IList<T>{
        val resp = anEmptyList<T>()
        for (i in this.indices){
            val elem = this[i]
            // Stops at the first element that fails, even if later elements would pass.
            if(!predicate.invoke(elem)) break
            resp.add(elem)
        }
        return resp
    }

    fun <R> zip(other:IList<R>):IList<Pair<T,R>>{
        val resp = anEmptyList<Pair<T, R>>()
        // Stops at the shorter list, so the extra elements of the longer one are ignored.
        val n = min(this.size, other.size)
        for(i in 0 until n) resp.add(Pair(this[i], other[i]))
        return resp
    }

    fun <R,V> zip(other:IList<R>, transform: (T,R) -> V):IList<V>{
        val resp = anEmptyList<V>()
        val n = min(this.size,other.size)
        for(i in 0 until n) resp.add(transform.invoke(this[i], other[i]))
        return resp
    }

    /**
     * Compares sizes, then only checks that each element of this appears somewhere in other.
     * Counts are not matched, so [1,1,2] and [1,2,2] count as similar.
     */
    fun similar(other:IList<T>):Boolean{
        if(this.size!=other.size) return false
        for(i in this.indices) if(!other.contains(this[i])) return false
        return true

    }

    /**
     * Builds an array of the list's size and fills each slot by index. It is typed Any? so it
     * works for any T.
     */
    fun toArray():Array<Any?>{
        val n = this.size
        val res = arrayOfNulls<Any?>(n)
        this.forEachIndexed { i, elem -> res[i]=elem }
        return res
    }

}
