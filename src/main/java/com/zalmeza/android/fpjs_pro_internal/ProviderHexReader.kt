/*
 * Queries a content provider for one row and reads its second column as a decimal long, which is
 * returned as a hex string. Any failure yields null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri
import device.ContentUriSource
import app.device.ContentResolverHolder as ResolverSource
import device.SelectionArgument

internal class ProviderHexReader(
    private val source: ResolverSource,
) : () -> String? {

    override fun invoke(): String? {
        val uri = Uri.parse(ContentUriSource.value())
        val selectionArgs = arrayOf(SelectionArgument.value())

        return try {
            source.resolver.query(
                uri,
                null,
                null,
                selectionArgs,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                    try {
                        // A stored value of 255 gives ff, and negative values give the 16-digit
                        // two's-complement form, so -1 gives ffffffffffffffff.
                        java.lang.Long.toHexString(cursor.getString(1).toLong())
                    } catch (e: NumberFormatException) {
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Query errors such as a SecurityException also return null.
            null
        }
    }
}
