package app.io.util

import java.io.ByteArrayOutputStream

/**
 * A [ByteArrayOutputStream] that exposes its internal buffer.
 */
class ExposedByteArrayOutputStream constructor(size: Int) : ByteArrayOutputStream(size) {

    /**
     * Returns the live backing array without copying; only the first size() bytes are valid data.
     */
    fun getBuffer(): ByteArray = buf

}
