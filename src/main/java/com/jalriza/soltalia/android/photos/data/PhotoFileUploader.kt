/*
 * Turns a picked image, given as a content Uri or as a File, into a multipart form part named
 * "image" for an OkHttp upload, and throws TransactionTooLargeException when its size exceeds
 * 1024*1024*12 = 12,582,912 bytes. The Uri path copies the stream into a temporary file, asks the
 * ContentResolver for MIME type, display name and size, then loads the bytes into memory. The File
 * path streams the file itself and derives the MIME type from its extension.
 */
package com.jalriza.soltalia.android.photos.data

import android.content.ContentResolver
import android.net.Uri
import android.os.TransactionTooLargeException
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PhotoFileUploader(private val contentResolver: ContentResolver) {

    /**
     * The content is copied to a temp file first, and the request body is built from its bytes
     * so the temp file can be deleted before returning.
     */
    fun toMultipartPartFromUri(uri: Uri): MultipartBody.Part {
        // Created before the try, so a failed creation leaves nothing to delete; the ".jpg" suffix
        // is used whatever the real content type is.
        val tempFile = File.createTempFile("gallery_", ".jpg")
        try {
            // Use contentResolver.openInputStream(uri) to read the file
            contentResolver.openInputStream(uri).use { inputStream ->
                // Copy the contents of the InputStream to the FileOutputStream
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
            }
            val mimetype = contentResolver.getType(uri)
            // Kept when the query returns no cursor.
            var filename = tempFile.name
            // Stays 0 without a cursor, so the size check below then passes.
            var fSize = 0L
            contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    val idName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val idSize = cursor.getColumnIndex(OpenableColumns.SIZE)

                    // Only the first row is read.
                    cursor.moveToFirst()

                    filename = cursor.getString(idName)

                    fSize = cursor.getLong(idSize)
                }

            // Checks the size the provider reports, not the bytes copied, and runs after the full
            // copy; e.g. a reported 13,000,000 exceeds 12,582,912 and throws.
            if (fSize > 1024 * 1024 * 12) // limit is 12
                throw TransactionTooLargeException()

            val requestBody = tempFile.readBytes().toRequestBody(
                mimetype?.toMediaType()
            )
            return MultipartBody.Part.createFormData("image", filename, requestBody)
        } finally {
            tempFile.delete()
        }

    }

    companion object {
        /**
         * Unlike the Uri path, the body reads from the file when the request is written, so the
         * file must still exist at that point.
         */
        fun toMultipartPart(file: File): MultipartBody.Part {
            val ext = file.extension
            // An unknown extension yields null, and the body then has no content type.
            val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            val filename = file.name
            // length() reports 0 for a missing file, so that case passes this check.
            if (file.length() > 1024 * 1024 * 12) // limit is 12
                throw TransactionTooLargeException()
            val requestBody = file.asRequestBody(
                mimetype?.toMediaType()
            )
            return MultipartBody.Part.createFormData("image", filename, requestBody)
        }
    }

}
