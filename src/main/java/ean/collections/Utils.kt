package ean.collections

/**
 * Utilidades para procesar expresiones.
 */
object Utils {
    /**
     * Divide [expression] en sus elementos: números, nombres y operadores o paréntesis
     * de un carácter. Los espacios en blanco se descartan.
     */
    fun parse(expression: String): IList<String> {
        val tokens: IList<String> = TLinkedList()
        for (token in Regex("""[\w.]+|\S""").findAll(expression)) {
            tokens.add(token.value)
        }
        return tokens
    }
}
