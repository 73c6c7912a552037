package ean.collections.test

import org.junit.jupiter.api.Test

var a:(Int) -> Int = {value -> value*2}
var b:(Int) -> Boolean = {value -> (value % 2 == 0)} //cuando hay 1 solo parametro, puede omitirse su nombre y usarse it



@Test
fun ejemplo(){
    // Prints 20.
    a(10).let(::println)
    // Prints false, since 19 % 2 leaves 1.
    b(19).let(::println)
}
