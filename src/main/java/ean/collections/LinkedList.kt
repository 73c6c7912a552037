package ean.collections

/**
 * Implementación iterativa de una lista doblemente enlazada
 *
 * @param T Genric type Información almacenada en en cada nodo
 */
class LinkedList<T>(vararg elements: T): IList<T> {

  /**
   * Para la implementación de la clase usaré una clase interna que servirá como
   * nodo para el manejo de la información.
   */
  inner class Node(theInfo: T) {
    var info: T = theInfo

    var next: Node? = null

    var prev: Node? = null
  }

  /**
   * Referencia a la cabeza de la lista
   */
  internal var head: Node? = null

  /**
   * Referencia al final de la lista
   */
  internal var tail: Node? = null

  /**
   * Variable que almacena el número de nodos que tiene la lista
   */
  private var numNodes = 0

  /**
   * El bloque contenido en init.. se convierte en parte del constructor.
   */
  init{

    for( elem in elements) {

      // Elements are appended in argument order, so the first vararg becomes the head.
      this.add(elem)

    }

  }

  /**
   * Iterator con el que se puede hacer ciclos de repetición usando for(...in) { ... }
   */
  operator override fun iterator(): Iterator<T> = object : Iterator<T> {

    private var nodo = head

    override fun hasNext(): Boolean = nodo != null

    override fun next(): T {
      // Calling next() after hasNext() returns false throws NullPointerException.
      var resp = nodo!!.info
      nodo = nodo?.next
      return resp
    }

  }

  /**
   * Crea un iterador que retorne la posición y el valor almacenado en ese nodo
   */
  override fun withIndex(): Iterable<IndexedValue<T>> {

    return LinkedListWithIndexClosure( this )

  }

  /**
   * Iterador con el que se puede hacer iteración con ciclo for(...in)
   * sobre los valores de la lista a partir del último elemento
   */
  fun backIterator(): Iterator<T> = object : Iterator<T> {

    private  var nodo = tail

    override fun hasNext(): Boolean = nodo != null

    override fun next(): T {
      val resp = nodo!!.info
      nodo = nodo?.prev
      return resp
    }

  }

  /**
   * Devuelve verdadero si la lista está vacía.
   */
  override fun isEmpty(): Boolean {

    return numNodes == 0

  }

  /**
   * Devuelve el #de elementos de la lista
   */
  override val size: Int
    get() {

      return numNodes

    }

  /**
   * Agrego un elemento al final de la lista.
   *
   * @param element Elemento que se agrega al final de la lista
   */
  override fun add(element: T) {
    val nodo = Node(element)

    // Relies on head and tail being null together only when numNodes is 0.
    if (tail == null) {

      head = nodo
      tail = nodo

    } else {

      tail?.next = nodo
      nodo.prev = tail
      tail = nodo

    }

    numNodes++

  }

  /**
   * Agrega un nuevo nodo al inicio de la lista.
   *
   * @param element Elemento que se añade al inicio de la lista
   */
  override fun addToHead(element: T) {

    val nodo = Node(element)

    if (isEmpty()) {

      head = nodo
      tail = nodo

    } else {

      head?.prev = nodo
      nodo.next = head
      head = nodo

    }

    numNodes++

  }

  /**
   * Retorna una referencia al nodo en la posición solicitada si este existe
   *
   * @param position Posición en el índice:  [0, size)
   * @return Referencia al nodo que se encuentra en la posición position
   */
  private fun getNodeAt(position: Int): Node? {

    var p = head
    var i = 0

    // Returns null past the end and the head for negative positions, so callers must check the
    // range first.
    while (i < position && p != null) {

      p = p.next
      i++

    }

    return p

  }

  /**
   * Insertar un nuevo elemento antes de la posición especificada
   *
   * @param position Posición donde se inserta el nodo
   * @param element Información que se guarda en el nodo
   */
  override fun add(position: Int, element: T) {

    // Unlike get, set and remove, position == size is accepted here and means appending at the
    // end.
    if (position !in 0..size) {

      throw IllegalArgumentException("La posición $position es inválida!!")

    }

    if (position == 0) {

        addToHead(element)

    } else if (position == numNodes) {

      add(element)

    } else {

      val nodo = Node(element)
      // The new node goes before the node now at position. For [a, b, c] and add(1, x): p = b, q =
      // a, giving [a, x, b, c].
      val p = getNodeAt(position)
      val q = p?.prev
      q?.next = nodo
      nodo.prev = q
      p?.prev = nodo
      nodo.next = p

      numNodes++

    }

  }

  /**
   * Elimino el primer nodo de la lista.
   * Si esta está vacía lanza IllegalArgumentException
   */
  override fun removeFirst() {

    require(head != null)

    // With one node, both ends must be cleared. Otherwise tail would still point at the removed
    // node.
    if (numNodes == 1) {

      head = null
      tail = null

    } else {

      head = head?.next
      // Clearing prev lets backIterator stop at the new head.
      head?.prev = null

    }

    numNodes--

  }

  /**
   * Elimina el último elemento de la lista.
   * Si la lista está vacía lanza IllegalArgumentException
   */
  override fun removeLast() {

    require(tail != null)

    if (numNodes == 1) {

      head = null
      tail = null

    } else {

      // The new tail's next is cleared so forward walks end here.
      tail = tail?.prev
      tail?.next = null

    }

    numNodes--

  }

  /**
   * Elimina el nodo que se encuentra en la posición especificada
   *
   * @param position Posición del nodo que se desea retirar
   */
  override fun remove(position: Int) {

    if (position !in 0 until numNodes) {

      throw IllegalArgumentException("La posición especificada ($position) es inválida!!")

    }

    if (position == 0) {

      removeFirst()

    } else if (position == numNodes - 1) {

      removeLast()

    } else {

      var p: Node? = getNodeAt(position)
      val q = p?.prev
      val r = p?.next

      q?.next = r
      r?.prev = q

      p?.next = null
      p?.prev = null
      p = null

      numNodes--

    }



  }

  /**
   * Función que retira el primer elemento que se encuentre con el mismo contenido
   */
  override fun removeElement(element: T) {

    // Only the first match is removed. Nothing happens when the element is absent.
    val pos = indexOf(element)

    if( pos >= 0 ) {

      remove(pos)

    }

  }

  /**
   * Elimina todos los elementos de la lista
   * para que quede nuevamente vacía
   */
  override fun clear() {

    // Only the list's ends are dropped. The old nodes stay linked to each other but are no longer
    // reachable from this list.
    head = null
    tail = null
    this.numNodes = 0

  }

  /**
   * Se obtiene el nodo que está en la posición especificada[0, size)
   *
   * @param position Posición dentro del rango [0, size)
   * @return Información almacenada en el nodo especificado
   */
  override operator fun get(position: Int): T {

    if (position !in 0 until numNodes) {

      throw IllegalArgumentException("La posición ${position} no es válida!!")

    }

    val p = getNodeAt(position)

    // p is not null here because position was checked against numNodes.
    return p!!.info

  }

  /**
   * Obtengo el primer elemento de la lista
   */
  override fun head(): T {

    if (head == null) {

      throw IllegalArgumentException("Imposible obtener el primer elemento " +
          "de una lista vacía!")

    }

    return head!!.info

  }

  /**
   * Devuelvo el cola de la lista o todos los elementos restantes que siguen
   * a la cabeza de la lista
   *
   * @return La lista completa excepto el primer nodo
   */
  override fun tail(): IList<T> {

    // An empty list gives an empty result here, whereas head() throws.
    var res  = LinkedList<T>()
    var p = head?.next

    if (head != null) {

      while (p != null) {

        res.add(p.info)
        p = p.next

      }

    }

    return res

  }

  /**
   * Retorna el índice posicional del dato que está buscando con un ciclo iterativo.
   *
   * @param element Dato buscado
   * @return Índice en el arreglo donde se encuentra el dato, de lo contrario
   *         devuelve -1
   */
  override fun indexOf(element: T): Int {

    var p = head
    var i = 0

    while (p != null) {

      if (p.info == element) return i

      p = p.next
      i++

    }

    return -1

  }

  /**
   * Retorna el último índice posicional del dato que está buscando con
   * un ciclo iterativo
   *
   * @param element Dato buscado
   * @return Índice en el arreglo donde se encuentra el dato, de lo contrario
   *         devuelve -1
   */
  override fun lastIndexOf(element: T): Int {

    var p = tail
    // The index is counted from the front while walking backwards. For [a, b, a], lastIndexOf(a)
    // is 2.
    var i = numNodes - 1

    while (p != null) {

      if (p.info == element) return i

      p = p.prev
      i--

    }

    return -1

  }

  /**
   * Modifica la información almacenada en la posición
   *               especificada[0, size)
   * @param position Posición a la que se le quiere cambiar el valor
   * @param element Nuevo valor
   */
  override operator fun set(position: Int, element: T) {

    if (position !in 0 until numNodes) {

      throw IllegalArgumentException("La posición $position no es válida!!")

    }

    val p = getNodeAt(position)

    if( p != null ) p.info = element

  }

  /**
   * La operación plus (operador +) agrega una lista a otra
   * Se devuelve una referencia a la lista concatenada sin modificar la lista original
   *
   * @param otherList Lista complementaria que se agrega por el lado derecho
   * @return Referencia a una lista donde concatenó la otra lista
   */
  override operator fun plus(otherList: IList<T>): IList<T> {

    // Builds a new list, so the + operator leaves neither operand changed.
    val res = LinkedList<T>()
    res.addAll(this)
    res.addAll(otherList)

    return res

  }

  /**
   * Realiza una copia de la lista
   *
   * @return Nueva lista que contiene copia de los datos originales
   */
  override fun copy(): IList<T> {

    val res = LinkedList<T>()
    res.addAll(this)

    return res

  }

  /**
   * Devuelve una representación de la lista en forma de string para presentar en consola
   * el estado de la estructura de datos
   *
   * @return String String con la información de la lista
   */
  override fun toString(): String {

    val res = StringBuffer("[")
    var p = head
    var i = 0

    while (p != null) {

      res.append(p.info.toString())

      // The separator is left out after the last node. This relies on numNodes matching the number
      // of linked nodes.
      if (i != numNodes - 1){

        res.append(", ")

      }

      i++
      p = p.next
    }

    res.append("]")

    return "LinkedList(tam=$numNodes, info=$res)"

  }

  //region ===================[ Operadores sobrecargados ]========================

  /**
   * Comparo toda la lista para verificar si tiene la misma información otra lista
   *
   * @param other Lista contra con la que se compara
   */
  override operator fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (other !is IList<*>) return false

    // Checking size first keeps other.get(i) within [0, size) in the loop below.
    if (size != other.size) return false;

    var p = head
    var i = 0

    while (p != null) {

      // When other is this LinkedList type, each get walks from the head, so comparing two lists
      // of n elements takes about n²/2 steps.
      if (p.info != other.get(i)) return false
      p = p.next
      i++

    }

    return true

  }

  /**
   * Retorna el número de elementos de la lista como hashcode
   */
  override fun hashCode(): Int {

    // Equal lists always have equal size, so this keeps the equals/hashCode contract, but every
    // list of the same length shares one hash.
    return numNodes

  }

  //endregion
}
