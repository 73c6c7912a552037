package ean.collections

/**
 * La clase [TDictionaryTree] implementa un diccionario utilizando un árbol de búsqueda binaria
 * auto-balanceado (AVL) como estructura de datos subyacente.
 *
 * Esta implementación garantiza complejidad O(log n) para operaciones de búsqueda,
 * inserción y eliminación, manteniendo el árbol siempre balanceado mediante rotaciones.
 *
 * ## Características:
 * - **Eficiencia**: Operaciones get/set/remove en O(log n) gracias al árbol AVL
 * - **Ordenamiento**: Las entradas se mantienen ordenadas por clave en todo momento
 * - **Iteración ordenada**: El iterador recorre los elementos en orden inorden (ordenado por clave)
 * - **Balanceo automático**: El árbol se reequilibra automáticamente tras modificaciones
 *
 * ## Soporte para claves genéricas:
 * - Si las claves implementan `Comparable`, se usa el ordenamiento natural
 * - Si no, se puede proporcionar un `Comparator` personalizado en el constructor
 *
 * @param Key Tipo de las claves en el diccionario (debe ser comparable o tener un comparador)
 * @param Value Tipo de los valores almacenados en el diccionario
 *
 * @see TAVLTree Árbol AVL subyacente que garantiza el balance
 * @see IDictionary Interfaz que define las operaciones del diccionario
 */
open class TDictionaryTree<Key, Value> :  IDictionary<Key,Value> {

    /**
     * Clase interna que representa una entrada del diccionario.
     *
     * Encapsula el par clave-valor que se almacena en cada nodo del árbol.
     * La igualdad entre entradas es por identidad.
     */
    data class DictionaryEntry<Key, Value>(
        var key: Key,
        var value: Value) {

        /**
         * This keeps identity equality instead of the data-class comparison of key and value. Two
         * separate entries with equal key and value are therefore not equal, and `remove` hands
         * the tree the exact instance it found.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }
    }

    // Comparator personalizado para las claves, o null si se usan claves Comparable
    private var keyComparator : Comparator<Key>? = null;

    // Comparador interno que ordena DictionaryEntry comparando sus claves
    private var comparador: Comparator<DictionaryEntry<Key, Value>> = Comparator { entry1, entry2 ->
        if (entry1 == null || entry2 == null) {
            throw NullPointerException()
        }
        // Si hay un keyComparator personalizado, usarlo
        if(keyComparator != null){
            // A custom comparator takes priority even when the keys are also `Comparable`.
            keyComparator!!.compare(entry1.key,entry2.key)
        }
        // Si las claves son Comparables, usar su compareTo natural
        else if(entry1.key is Comparable<*>){
            // Only the first key's type is checked. If the second key is of another type,
            // `compareTo` may throw.
            @Suppress("UNCHECKED_CAST")
            val key1: Comparable<Key> = entry1.key as Comparable<Key>;
            key1.compareTo(entry2.key)
        }
        // Si no hay forma de comparar, lanzar excepción
        else{
            // This is reached only when a comparison actually happens: there is no `keyComparator`
            // and the keys are not `Comparable`.
            throw IllegalArgumentException("Imposible hacer comparaciones con las llaves!")
        }
    }

    // Árbol AVL que almacena las entradas del diccionario, ordenadas por clave
    private val dict: TAVLTree<DictionaryEntry<Key, Value>>;

    /**
     * Constructor del diccionario.
     *
     * Crea un diccionario vacío usando el ordenamiento natural de las claves
     * (requiere que las claves implementen `Comparable`).
     *
     * @see TAVLTree.TAVLTree
     */
    constructor(){
        dict =  TAVLTree<DictionaryEntry<Key, Value>>(comparador);
    }

    /**
     * Constructor del diccionario con Comparator personalizado.
     *
     * Crea un diccionario vacío usando el Comparator proporcionado para
     * ordenar las claves. Útil cuando las claves no implementan `Comparable`
     * o cuando se necesita un ordenamiento diferente al natural.
     *
     * @param keyComparator Comparator para comparar las claves
     * @see TAVLTree.TAVLTree
     */
    constructor(keyComparator: Comparator<Key>){
        // The tree is built before `keyComparator` is set. This still works because `comparador`
        // reads `keyComparator` at each comparison, not when it is created, and nothing is
        // compared before this constructor returns.
        dict =  TAVLTree<DictionaryEntry<Key, Value>>(comparador);
        this.keyComparator = keyComparator;
    }

    /**
     * Obtiene un iterador sobre todas las claves del diccionario.
     *
     * Las claves se retornan en orden ascendente (ordenado por su comparator).
     * El iterador no soporta modificaciones (operación `remove()`).
     *
     * Complejidad: O(n) para recorrer el árbol completo
     *
     * @return Iterador de solo lectura sobre las claves
     */
    override val keys: Iterator<Key> get() {
        return object : Iterator<Key> {
            /**
             * Each access to `keys` starts a fresh in-order walk from the smallest key.
             */
            private val iter = dict.inorderIterator;

            override fun hasNext(): Boolean {
                return iter.hasNext();
            }
            override fun next(): Key {
                val elem = iter.next();
                return elem.key;
            }
        }
    }

    /**
     * Obtiene un iterador sobre todos los valores del diccionario.
     *
     * Los valores se retornan en el orden de sus claves asociadas.
     * El iterador no soporta modificaciones (operación `remove()`).
     *
     * Complejidad: O(n) para recorrer el árbol completo
     *
     * @return Iterador de solo lectura sobre los valores
     */
    override val values: Iterator<Value> get() {
        return object : Iterator<Value> {
            private val iter = dict.inorderIterator;

            override fun hasNext(): Boolean {
                return iter.hasNext();
            }
            override fun next(): Value {
                val elem = iter.next();
                return elem.value;
            }
        }
    }

    /**
     * Obtiene un iterador sobre todas las entradas (par clave-valor) del diccionario.
     *
     * Las entradas se retornan en orden ascendente según su clave.
     * El iterador no soporta modificaciones (operación `remove()`).
     *
     * Complejidad: O(n) para recorrer el árbol completo
     *
     * @return Iterador de solo lectura que genera pares [Key] a [Value]
     */
    override fun iterator(): Iterator<Pair<Key, Value>> {
        return object : Iterator<Pair<Key, Value>> {
            private val iter = dict.inorderIterator;

            override fun hasNext(): Boolean {
                return iter.hasNext();
            }
            override fun next(): Pair<Key, Value> {
                val elem = iter.next();
                return elem.key to elem.value;
            }
        }
    }

    /**
     * Obtiene el número de pares clave-valor almacenados en el diccionario.
     *
     * @return Número de entradas en el diccionario
     */
    override val size: Int get()  = dict.size;

    /**
     * Verifica si el diccionario está vacío.
     *
     * @return `true` si el diccionario no contiene entradas, `false` en caso contrario
     */
    override fun isEmpty(): Boolean {
        return dict.isEmpty;
    }

    /**
     * Elimina todas las entradas del diccionario.
     *
     * Después de esta operación, el diccionario queda en estado vacío.
     */
    override fun clear() {
        dict.clear();
    }

    /**
     * Verifica si el diccionario contiene una llave específica.
     *
     * @param key La llave a buscar
     * @return `true` si la llave existe en el diccionario, `false` en caso contrario
     */
    override fun containsKey(key: Key): Boolean {
        // The unchecked cast is erased at runtime, so `null` passes even when `Value` is
        // non-nullable. The probe only needs its key, because `comparador` reads keys alone.
        @Suppress("UNCHECKED_CAST")
        return dict.contains(DictionaryEntry(key, null as Value))
    }

    /**
     * Implementa la sobrecarga del operador `in` para verificar la existencia de una llave.
     *
     * Permite usar la sintaxis: `key in diccionario`
     *
     * @param key La llave a buscar
     * @return `true` si la llave existe en el diccionario
     * @see containsKey Método equivalente sin sobrecarga de operador
     */
    override operator fun contains(key: Key): Boolean {
        return this.containsKey(key);
    }

    /**
     * Compara dos claves usando el comparador configurado.
     *
     * Comportamiento:
     * - Si hay un keyComparator personalizado, lo usa
     * - Si las claves son Comparable, usa su compareTo
     * - Si no hay forma de comparar, lanza IllegalArgumentException
     *
     * @param key1 Primera clave a comparar
     * @param key2 Segunda clave a comparar
     * @return Valor negativo si key1 < key2, 0 si son iguales, valor positivo si key1 > key2
     * @throws IllegalArgumentException Si no hay forma de comparar las claves
     */
    private fun compareKeys(key1: Key, key2: Key): Int {
        // This must follow the same rules as `comparador`. `get`, `put` and `remove` walk the tree
        // by hand, so a different order here would send the walk down the wrong subtree.
        if (keyComparator != null) {
            return keyComparator!!.compare(key1, key2);
        }
        if (key1 is Comparable<*>) {
            @Suppress("UNCHECKED_CAST")
            val comparableKey1 = key1 as Comparable<Key>;
            return comparableKey1.compareTo(key2);
        }
        throw IllegalArgumentException("Imposible de hace comparaciones con las llaves!");
    }

    /**
     * Recupera el valor asociado a una llave dada.
     *
     * Búsqueda en O(log n) usando el ordenamiento del árbol:
     * - Compara la llave con el nodo actual
     * - Si coincide, retorna el valor
     * - Si la llave es menor, va al subárbol izquierdo
     * - Si la llave es mayor, va al subárbol derecho
     *
     * @param key La llave a buscar
     * @return El valor asociado a la llave, o `null` si la llave no existe
     */
    override operator fun get(key: Key): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        while (!nodo.isEmpty) {
            // A negative result means the node's key is smaller than the one searched, so the
            // search continues in the right subtree.
            if (compareKeys(nodo.root.key, key) == 0) {
                return nodo.root.value
            } else if (compareKeys(nodo.root.key, key) < 0) {
                nodo = nodo.right
            } else {
                nodo = nodo.left
            }
        }
        // `null` is also returned for a key stored with a `null` value, so the result does not
        // tell a missing key from a `null` value.
        return null;
    }

    /**
     * Establece o actualiza el valor asociado a una llave.
     *
     * Operación en O(log n):
     * - Si la llave ya existe, actualiza su valor y retorna el valor anterior
     * - Si la llave no existe, crea una nueva entrada y retorna null
     *
     * Además, el árbol se balancea automáticamente tras la inserción si es necesario.
     *
     * @param key La llave a establecer
     * @param value El valor a asociar con la llave
     * @return El valor anterior asociado a la llave, o `null` si la llave no existía
     */
    override fun put(key: Key, value: Value): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        var resp: Value? = null;

        // Buscar si la llave ya existe
        while(!nodo.isEmpty){
            val res = compareKeys(nodo.root.key, key);
            if(res == 0){
                // Llave encontrada - guardar valor anterior y actualizar
                resp = nodo.root.value
                // The value is replaced inside the existing entry. The key does not change, so the
                // tree's order and balance stay the same and no rotation is needed.
                nodo.root.value = value;
                // Leaving the loop here keeps `nodo` non-empty, so the insert below is skipped.
                // For example, `put("b", 1)` and then `put("b", 2)` returns 1 and `size` stays 1.
                break;
            }
            else if(res < 0){
                nodo = nodo.right;
            }
            else if(res > 0){
                nodo = nodo.left;
            }
        }
        // Si la llave no existía, agregarla al árbol (se balanceará automáticamente)
        if(nodo.isEmpty){
            dict.add(DictionaryEntry(key, value))
        }
        return resp;
    }

    /**
     * Establece o actualiza el valor asociado a la llave de un par clave-valor.
     *
     * @param entry Par clave-valor a agregar
     * @return El valor anterior asociado a la llave, o `null` si la llave no existía
     * @see put Método equivalente
     */
    override fun put(entry: Pair<Key, Value>): Value? {
        return put(entry.first, entry.second)
    }

    /**
     * Establece o actualiza el valor asociado a una llave usando la sobrecarga del operador `[]=`.
     *
     * Permite usar la sintaxis: `dict[key] = value`
     *
     * @param key La llave a establecer
     * @param value El valor a asociar con la llave
     * @return El valor anterior asociado a la llave, o `null` si la llave no existía
     * @see put Método equivalente
     */
    override operator fun set(key: Key, value: Value): Value? {
        return put(key, value);
    }

    /**
     * Elimina una entrada del diccionario por su llave.
     *
     * Búsqueda en O(log n) seguida de eliminación del árbol AVL.
     * El árbol se rebalancea automáticamente tras la eliminación si es necesario.
     *
     * @param key La llave de la entrada a eliminar
     * @return El valor que estaba asociado a la llave eliminada, o `null` si la llave no existía
     */
    override fun remove(key: Key): Value? {
        var nodo: IBinarySearchTree<DictionaryEntry<Key, Value>> = dict
        var elem: DictionaryEntry<Key,Value>? = null;

        // Buscar la entrada a eliminar
        while(!nodo.isEmpty){
            val res = compareKeys(nodo.root.key, key);
            if(res == 0){
                // Llave encontrada
                elem = nodo.root
                break;
            }
            else if(res < 0){
                nodo = nodo.right;
            }
            else if(res > 0){
                nodo = nodo.left;
            }
        }
        return if(elem != null){
            // Eliminar del árbol (se rebalancea automáticamente)
            dict.remove(elem);
            // The removed entry still holds its value after it leaves the tree.
            elem.value
        }
        else{
            null
        }
    }

}
