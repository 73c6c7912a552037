package ean.collections

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.math.min
import kotlin.math.pow

/**
 * Arreglo de bits
 */

class BitArray {

    /**
     * Atributos
     */
    /**
     * Un arreglo de bits se almacena como una
     * secuencia de bytes
     */
    private var bits: TArray<Byte>
    private var numBits:Int

    /**
     * Constructores
     */
    constructor(nBits:Int=8){
        this.numBits=nBits
        // The byte count rounds up, so 8 bits need 1 byte and 9 bits need 2 bytes.
        bits= TArray(this.numBits/8+ (if ((nBits%8)!=0) 1 else 0))
        // Every byte starts at zero, so all bits start off, including the unused high bits of the
        // last byte.
        for(i in this.bits.indices){
            this.bits[i]=0
        }
    }

    /**
     * Constructor de copia
     * @param ba: Arreglo de bits original
     */
    constructor(ba: BitArray){
        // The copy gets its own byte storage, so later sets on either array do not affect the
        // other.
        bits=TArray(ba.bits.size)
        for (i in ba.bits.indices){
            this.bits[i]=ba.bits[i]
        }
        this.numBits=ba.numBits
    }

    /**
     * Indica el número de bits, es decir, la el tamaño del arreglo de bits
     * @return
     */
    val size:Int
        get() {
            return this.numBits
        }

    /**
     * Indica si el bit de la posicion está encendido
     * @param posBit: Posición que debe investigarse
     * @pre: posBit válido
     * @return false si posBit no es válido
     */
    fun isOn(posBit: Int):Boolean{
        // A position outside 0 until numBits reads as off instead of throwing, unlike set.
        if (posBit<this.numBits && posBit>=0){
            // Bit posBit lives in byte posBit/8 at bit posBit%8, counted from the least
            // significant end; for posBit 10 that is byte 1 with mask 4.
            val posByte=posBit/8
            val posLocal=posBit%8
            var mascara:Byte =1
            for(i in 1..posLocal){
                // For posLocal 7 the mask is 128, which becomes -128 as a Byte; the bit pattern is
                // still the single high bit the and needs.
                mascara=(mascara*2).toByte()
            }
            val resp:Byte=this.bits[posByte] and mascara
            return (resp!=0.toByte())
        }
        else
            return false
    }

    /**
     * Indica si el bit de la posición está apagado
     * @param posBit: Posición que debe investigarse
     * @pre: posBit válido
     * @return
     */
    fun isOff(posBit: Int):Boolean{
        // Out-of-range positions count as off, because isOn returns false for them.
        return !isOn(posBit)
    }

    /**
     * Indica si el bit de la posición está encendido
     * @param posBit: Posición que debe investigarse
     * @pre: posBit válido
     * @return
     */
    operator fun get(posBit: Int): Boolean {
        return this.isOn(posBit)
    }

    /**
     * Introduce el valor especificado en la posición especificada
     * @param posBit: Posición del bit
     * @param bit: Valor que quiere incorporarse
     * @return
     */
    operator fun set(posBit:Int, bit:Boolean) {
        if (posBit<this.numBits && posBit>=0){
            val posByte=posBit/8
            val posLocal=posBit%8
            var mascara:Byte =1
            for(i in 1..posLocal){
                mascara=(mascara*2).toByte()
            }
            if(bit && posBit>=0){
                this.bits[posByte]=(this.bits[posByte] or mascara)
            }
            else if (posBit>=0)
            {
                // The inverted mask has a single 0 at the target bit, so the and clears only that
                // bit.
                mascara=mascara.inv()
                this.bits[posByte]=(this.bits[posByte] and mascara)
            }
        }
        else
            throw IndexOutOfBoundsException(posBit)
    }

    /**
     * Compara el objeto con el objeto especificado
     * @param other: Objeto con el cual el objeto será comparado
     * @return
     */
    override operator fun equals(other:Any?):Boolean {
        if (this === other) return true
        // A null other gives a null class here, so the result is false.
        if (other?.javaClass != javaClass) return false

        other as BitArray

        // Equal bit counts imply equal byte counts. Unused bits of the last byte are never set,
        // because set rejects positions at or past numBits, so comparing whole bytes compares
        // exactly the bits.
        if (this.numBits!=other.numBits)
            return false
        val long1:Int= min(this.bits.size,other.bits.size)
        var i=0
        while (i<long1 && this.bits[i]==other.bits[i]){
            i++
        }
        return (i==long1)
    }

    /**
     * Registra el objeto en forma de String
     * @return
     */
    override fun toString(): String {
        // The capacity is one character per bit plus room for the size prefix.
        val bf=StringBuffer(this.numBits+10)
        bf.append("[Tam="+this.numBits+"]:")
        // Bits are printed from position 0 upward, so a 3-bit array with only bit 0 on prints
        // "[Tam=3]:100".
        for(i in 0 until this.numBits){
            if(this.get(i))
                bf.append("1")
            else
                bf.append("0")
        }
        return bf.toString()
    }

    /**
     * Pasa el valor del BitArray a un número entero
     * @post resultado =número equivalente al BitArray
     * @return
     */
    fun toInt():Int{
        // Position 0 is the most significant bit and position size-1 weighs 1; bits 1,0,1 give 5.
        // Only sizes up to 31 give an exact value, since 2.0.pow(31).toInt() saturates at
        // Int.MAX_VALUE.
        var retorno=0
        for (i in 0 until this.size){
            if(this.isOn(size-1-i))
                retorno+=(2.0).pow(i).toInt()
        }
        return retorno
    }
}

/**
 * Función de extensión
 * Devuelve la representacion binaria del 'Int' que reciba
 * @post Devuelve una representacion de tipo 'BitArray' de la variable 'Int'
 * @return arreglo de bits con la representacion binaria del entero
 */
fun Int.toBitArray() : BitArray {
    var valor=this
    var longitud=1
    // longitud is the smallest n, at least 1, with 2^n greater than the value; 5 needs 3 bits, and
    // 0 or 1 need 1 bit. Negative values never enter the loop and give a one-bit array with that
    // bit off.
    while(2.0.pow(longitud)<=valor){
        longitud++
    }
    val arreglo=BitArray(longitud)
    for (i in 0 until longitud ){
        val bit= valor %2==1
        // The lowest bit goes to the last position, matching toInt, so 6 becomes 1,1,0 and toInt
        // of the result is the original non-negative value.
        arreglo.set(longitud-1-i,bit)
        valor /= 2
    }
    return arreglo
}
