/*
 * Formats one byte as two lowercase hex digits; -1 gives ff.
 */
package com.zalmeza.android.fpjs_pro_internal

object HexByteFormatter : (Byte) -> String {
    override fun invoke(byte: Byte) = String.format("%02x", byte)
}
