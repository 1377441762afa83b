/*
 * A data class pairing a string with a byte array; equality and hashing are overridden so the
 * array is compared by content rather than by reference.
 */
package app.crypto

data class EncryptData(
    val data: String,
    val genIv: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptData

        if (data != other.data) return false
        if (!genIv.contentEquals(other.genIv)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + genIv.contentHashCode()
        return result
    }
}
