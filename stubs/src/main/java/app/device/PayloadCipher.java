// Stand-in for the device-fingerprint SDK's payload cipher (no registry serves the SDK): AES-128
// with the 16-byte key that DefaultPayloadCodec's frame carries (ECB mode, PKCS#5 padding).
package app.device;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadCipher {
    /** Decrypts {@code data}: a SuccessResult with the plain bytes, or an ErrorResult. */
    public static FetchResult decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new SuccessResult(cipher.doFinal(data));
        } catch (Exception e) {
            return new ErrorResult(e);
        }
    }
}
