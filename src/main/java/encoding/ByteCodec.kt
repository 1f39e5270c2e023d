package encoding

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets

/** Conversions between characters, bytes and hex digits. Each call returns a new array. */
object ByteCodec {

    private val HEX = "0123456789abcdef".toCharArray()

    /** UTF-8 bytes of the characters; the encoder's own buffer is wiped. */
    fun charsToBytes(chars: CharArray): ByteArray {
        val buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars))
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        buffer.array().fill(0)
        return bytes
    }

    /** Characters of UTF-8 bytes; the decoder's own buffer is wiped. */
    fun bytesToChars(bytes: ByteArray): CharArray {
        val buffer = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(bytes))
        val chars = CharArray(buffer.remaining())
        buffer.get(chars)
        buffer.array().fill('\u0000')
        return chars
    }

    /** Two lower-case hex digits per byte. */
    fun bytesToHexChars(bytes: ByteArray): CharArray {
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            chars[2 * i] = HEX[(b.toInt() shr 4) and 0x0f]
            chars[2 * i + 1] = HEX[b.toInt() and 0x0f]
        }
        return chars
    }

    /** The bytes that ASCII hex digits (as bytesToHexChars and charsToBytes give them) stand for. */
    fun hexToBytes(hex: ByteArray): ByteArray {
        require(hex.size % 2 == 0) { "Odd number of hex digits" }
        return ByteArray(hex.size / 2) { i ->
            ((Character.digit(hex[2 * i].toInt(), 16) shl 4) or Character.digit(hex[2 * i + 1].toInt(), 16)).toByte()
        }
    }
}
