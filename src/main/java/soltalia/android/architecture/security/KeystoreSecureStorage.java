/*
 * Overrides the secret-key lookup of SecureStorage. The key is read from the key store by alias
 * and, when missing, generated inside AndroidKeyStore as an AES key for encryption and decryption
 * with CBC and PKCS7 padding. Security failures escape as the original checked exception without
 * being declared.
 */
package soltalia.android.architecture.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeystoreSecureStorage extends SecureStorage {

    public KeystoreSecureStorage(Context context) throws IOException, GeneralSecurityException {
        super(context);
    }

    @Override
    public final SecretKey getOrCreateSecretKey() {
        try {
            String keyAlias = "assert_encryption_decryption";
            KeyStore.Entry storedEntry = getKeyStore().getEntry(keyAlias, null);
            // Any other entry type, or no entry at all, counts as missing, and a new key is
            // generated.
            KeyStore.SecretKeyEntry entry = storedEntry instanceof KeyStore.SecretKeyEntry
                    ? (KeyStore.SecretKeyEntry) storedEntry
                    : null;
            var secretKey = entry != null ? entry.getSecretKey() : null;
            if (secretKey != null) {
                return secretKey;
            }

            var keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // This alias must equal the lookup alias, or each call would create a key that the
            // lookup never finds.
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            "assert_encryption_decryption",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                    )
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build()
            );

            return keyGenerator.generateKey();
        } catch (GeneralSecurityException e) {
            // sneakyThrow never returns; the throw only satisfies the compiler, and the original
            // exception propagates unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
