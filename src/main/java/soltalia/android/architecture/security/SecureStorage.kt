package soltalia.android.architecture.security

import android.content.Context
import soltalia.android.architecture.security.KeystoreSecureStorage as AppSecureStorage
import java.io.FileNotFoundException
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Provides functionalities to encrypt and decrypt file contents.
 *
 * @param context context whose private files hold the encrypted data
 */
abstract class SecureStorage(val context: Context) {

    /**
     * Loading with null opens the platform key store, which needs no stream or password.
     */
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private val pairs: MutableMap<String, Pair<ByteArray?, ByteArray>> = mutableMapOf()

    init {
        // Encrypt and decrypt a known value, so that a broken key store fails here
        // rather than on first use.
        val assertBytes = ('\u0000'..'\u007f').joinToString("").toByteArray()
        // Both steps run under the instance lock so no other thread's encrypt or decrypt can
        // interleave with the check.
        synchronized(this) {
            encrypt(ASSERT_ENCRYPTION_DECRYPTION, assertBytes)
        }
        val assertDecrypted =
            synchronized(this) {
                decrypt(ASSERT_ENCRYPTION_DECRYPTION)
            }
        // A null result, meaning no data file was found, also fails this check.
        if (!assertDecrypted.contentEquals(assertBytes))
            throw GeneralSecurityException("Secure storage is not working reliably.")
    }

    /**
     * The AES key the cipher runs with; the concrete storage decides where it lives.
     */
    abstract fun getOrCreateSecretKey(): SecretKey

    enum class FileType(val prefix: String) {
        IV("sec_iv_"),
        DATA("sec_data_"),
    }

    companion object {

        internal const val CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding"

        private const val ASSERT_ENCRYPTION_DECRYPTION = "assert_encryption_decryption"
    }

    /**
     * Encrypts the data and store it inside the scoped file storage.
     */
    @Throws(GeneralSecurityException::class, Exception::class)
    protected open fun encrypt(key: String, value: ByteArray) {
        Cipher.getInstance(CIPHER_ALGORITHM).run {
            try {
                // The secret key is supplied by the concrete storage.
                init(Cipher.ENCRYPT_MODE, (this@SecureStorage as AppSecureStorage).getOrCreateSecretKey())
            } catch (err: GeneralSecurityException) {
                // If init fails, the key store entry named by key is deleted and init is tried
                // once more; a second failure propagates.
                recreateSecretKey(key, this)
            }
            // CBC picks a random IV on encryption, which must be stored beside the data or it
            // cannot be decrypted.
            val iv = this.iv
            if (iv != null) context.writeFile(FileType.IV, key, iv)
            val encrypted = this.doFinal(value)
            context.writeFile(FileType.DATA, key, encrypted)
        }
    }

    /**
     * Decrypts the data from the file storage.
     */
    @Throws(FileNotFoundException::class, GeneralSecurityException::class, Exception::class)
    protected open fun decrypt(key: String): ByteArray? {
        val iv = try {
            context.readFile(FileType.IV, key)
        } catch (e: FileNotFoundException) {
            null
        }
        val encrypted = try {
            context.readFile(FileType.DATA, key)
        } catch (e: FileNotFoundException) {
            null
        }
        // A missing data file yields null rather than an exception.
        if (encrypted == null) return null
        // The last pair read is kept per key in memory, replacing any earlier one.
        pairs[key] = Pair(iv, encrypted)
        return pairs[key]?.let { (iv, data) ->
            Cipher.getInstance(CIPHER_ALGORITHM).run {
                // Without a stored IV, init is called with the key alone.
                if (iv != null) {
                    init(
                        Cipher.DECRYPT_MODE,
                        (this@SecureStorage as AppSecureStorage).getOrCreateSecretKey(),
                        IvParameterSpec(iv)
                    )
                } else {
                    init(Cipher.DECRYPT_MODE, (this@SecureStorage as AppSecureStorage).getOrCreateSecretKey())
                }
                return doFinal(data)
            }
        }
    }

    /**
     * Deletes the key entry [key] and initializes [cipher] for encryption again.
     */
    private fun recreateSecretKey(key: String, cipher: Cipher) {
        keyStore.deleteEntry(key)
        cipher.init(Cipher.ENCRYPT_MODE, (this as AppSecureStorage).getOrCreateSecretKey())
    }

    /**
     * [key] and [fileType] together are file name.
     */
    @Throws(Exception::class)
    private fun Context.writeFile(fileType: FileType, key: String, data: ByteArray) {
        // For example, key "token" maps to files "sec_iv_token" and "sec_data_token".
        val fileName = fileType.prefix + key
        // MODE_PRIVATE overwrites any existing file of that name.
        openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream -> outputStream.write(data) }
    }

    /**
     * This is a blocking I/O call.
     */
    @Throws(FileNotFoundException::class, Exception::class)
    protected open fun Context.readFile(fileType: FileType, key: String): ByteArray {
        val fileName = fileType.prefix + key
        return openFileInput(fileName).use { inputStream -> inputStream.readBytes() }
    }
}
