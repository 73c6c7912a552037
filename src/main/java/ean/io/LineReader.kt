package ean.io

import ean.collections.IList
import ean.collections.TLinkedList
import ean.collections.TList
import java.io.File
import java.io.IOException
import java.util.Scanner

/**
 * The LineReader class allows you to read files, or the standard input, line by line
 **/
class LineReader(): Iterable<String> {
    /**
     * The property initializer runs first, so a Scanner on standard input is created and then
     * replaced.
     */
    @Throws(IOException::class)
    constructor(file: File) : this() {
        scanner = Scanner(file);
    }

    @Throws(IOException::class)
    constructor(fileName: String) : this() {
        scanner = Scanner(File(fileName))
    }

    private var scanner: Scanner = Scanner(System.`in`)

    /**
     * Reads the complete input into a list and closes the scanner
     */
    fun readLines(): IList<String> {
        val result: TLinkedList<String> = TList()

        try {
            while (scanner.hasNextLine()) {
                val str = scanner.nextLine()
                result.add(str)
            }
            // The scanner is closed only after the whole input has been read.
            scanner.close();
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return result
    }

    /**
     * Reads the current line
     */
    fun readLine(): String? {
        if(scanner.hasNextLine())
            return scanner.nextLine()
        // End of input gives null instead of an exception.
        return null
    }

    /**
     * Closes the scanner
     */
    fun close() {
        scanner.close()
    }

    /**
     * Iterators share this scanner, so lines already consumed by readLine or another iterator are
     * not returned again.
     */
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            override fun hasNext(): Boolean {
                return scanner.hasNextLine()
            }

            override operator fun next(): String {
                return scanner.nextLine()
            }
        }
    }
}
