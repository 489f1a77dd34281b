package com.talvilio.data.chat.data

import android.content.ContentResolver
import android.net.Uri
import android.os.TransactionTooLargeException
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Converts a Uri into a MultipartBody.Part we can use for network requests.
 */
class UriFilePartFactory constructor(val resolver: ContentResolver) {

    fun createPart(uri: Uri): MultipartBody.Part {
        val mimeType = resolver.getType(uri)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Copy URI contents into temporary file.
        val tempFile = File.createTempFile("tempfile_", ".${extension.orEmpty()}")
        try {
            // A null stream leaves the temp file empty rather than failing, so an empty part is
            // uploaded.
            val inputStream = resolver.openInputStream(uri)
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input?.copyTo(output)
                }
            }
            // Falls back to the temp file name, and a size of 0, when the resolver returns no
            // metadata cursor; a zero size always passes the limit check.
            var displayName = tempFile.name
            var fileSize = 0L
            // Read the metadata columns.
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val size = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                // get file metadata
                displayName = cursor.getString(displayNameIndex)
                fileSize = cursor.getLong(size)
            }
            // The size limit is checked only after the whole stream is copied to the temp file, so
            // an oversized file still costs a full copy before it is rejected.
            if (fileSize > TRANSACTION_SIZE_LIMIT) {
                throw TransactionTooLargeException()
            }
            // Create body object.
            val mediaType = mimeType?.toMediaTypeOrNull()
            // Built from the copied bytes, so the temp file can be deleted before returning.
            val fileBody = tempFile.readBytes().toRequestBody(mediaType)
            // The form field name is always "image", whatever the MIME type.
            return MultipartBody.Part.createFormData("image", displayName, fileBody)
        } finally {
            tempFile.delete()
        }
    }

    companion object {
        /**
         * 12 * 1024 * 1024 = 12,582,912 bytes.
         */
        private const val TRANSACTION_SIZE_LIMIT = 12 * 1024 * 1024 // 12mb
    }
}
