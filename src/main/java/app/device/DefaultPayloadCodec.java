/*
 * Decodes binary frames in stages. It checks a four-byte header whose bytes are derived from a
 * leading seed byte, and takes a 16-byte key from an offset encoded in that header. It then
 * decrypts the rest with PayloadCipher and inflates the result when the format marker says it is
 * compressed. Each stage's outcome is carried as a SuccessResult or ErrorResult, and a rejected or
 * undecodable frame comes back as an empty array rather than an exception.
 */
package app.device;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;


/**
* Binary frame codec used by the fingerprint client.
* It handles framing, validation, decryption, and optional decompression.
 */
public final class DefaultPayloadCodec implements ByteCodec {
    public final CodecSteps cache;
    public final PayloadCipher crypto = new PayloadCipher();

    public DefaultPayloadCodec(CodecSteps cache) {
        this.cache = cache;
    }

    @Override
    public final byte[] encode(byte[] data) {
        throw new NotImplementedError("An operation is not implemented.");
    }

    @Override
    public final byte[] decode(byte[] raw) {
        FetchResult result;
        try {
            // Header: seed byte, check byte, format marker, encoded key offset
            if (raw.length < 4) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The seed is read unsigned, and every other header byte is checked relative to it,
            // with byte arithmetic wrapping mod 256. Example: seed 0x10 needs check byte 0x13 and
            // a marker of 0x1B (plain) or 0x1C (compressed).
            int seed = raw[0] & 0xff;
            byte plainMarker = (byte) (seed + 11);
            byte compressedMarker = (byte) (seed + 12);
            if (raw[1] != (byte) (seed + 3)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The marker must equal one of the two seed-derived values, otherwise the frame is
            // rejected.
            List markers = kotlin.collections.CollectionsKt.listOf(new Byte[]{compressedMarker, plainMarker});
            byte marker = raw[2];
            if (!markers.contains(marker)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The offset is raw[3] minus the seed, wrapped into 0..255. Example: seed 0x10 and
            // raw[3] 0x15 give offset 5.
            int keyOffset = (byte) ((raw[3] & 0xff) - seed) & 0xff;
            // Unsigned comparison: the key offset may not exceed 127
            if (Integer.compare(0x80000000 ^ keyOffset, -2147483521) > 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The key runs from keyOffset+4 up to keyOffset+20 exclusive, and any bytes between
            // the header and the key are skipped. The length check needs raw.length >=
            // keyOffset+21, so at least one ciphertext byte follows the key. With offset 5 the key
            // is bytes 9..24 and the frame must be at least 26 bytes.
            int keyStart = keyOffset + 4;
            if (raw.length - 1 <= keyOffset + 19) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int keyEnd = keyOffset + 20;
            byte[] key = kotlin.collections.ArraysKt.copyOfRange(raw, keyStart, keyEnd);
            // Everything after the key is ciphertext. A successful decrypt is rewrapped as a
            // DecodedPayload carrying the compression flag, while an ErrorResult passes through
            // unchanged.
            FetchResult decrypted = PayloadCipher.decrypt(kotlin.collections.ArraysKt.copyOfRange(raw, keyEnd, raw.length), key);
            if (decrypted instanceof SuccessResult) {
                byte[] bytes = (byte[]) ((SuccessResult) decrypted).value;
                DecodedPayload payload = new DecodedPayload(raw[2] == compressedMarker, bytes);
                decrypted = new SuccessResult(payload);
            } else if (!(decrypted instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // The decrypt outcome is nested inside another SuccessResult, so that header failures
            // caught below and decrypt failures share one unwrapping step.
            result = new SuccessResult(decrypted);
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        // After this unwrapping, result is either a SuccessResult holding a DecodedPayload or an
        // ErrorResult from the header or decrypt stage.
        if (result instanceof SuccessResult) {
            result = (FetchResult) ((SuccessResult) result).value;
        } else if (!(result instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (result instanceof SuccessResult) {
            DecodedPayload payload = (DecodedPayload) ((SuccessResult) result).value;
            // Plain payloads are returned exactly as decrypted. Compressed ones are inflated fully
            // into memory.
            if (!payload.compressed) {
                result = new SuccessResult(payload.bytes);
            } else {
                FetchResult inflated;
                try {
                    // Raw deflate data without a zlib header
                    Inflater inflater = new Inflater(true);
                    InflaterInputStream stream = new InflaterInputStream(new ByteArrayInputStream(payload.bytes), inflater);
                    byte[] bytes;
                    try {
                        bytes = kotlin.io.ByteStreamsKt.readBytes(stream);
                    } catch (Throwable e) {
                        // closeFinally closes the stream on both paths, and any failure while
                        // closing is attached as suppressed to the read failure.
                        kotlin.io.CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                    inflated = new SuccessResult(bytes);
                } catch (Throwable e) {
                    inflated = new ErrorResult(e);
                }
                result = inflated;
            }
        } else if (!(result instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        Object value;
        if (result instanceof SuccessResult) {
            value = ((SuccessResult) result).value;
        } else {
            if (!(result instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // An error from header checks, decryption or inflation all become an empty array, so
            // callers cannot tell a failure from an empty payload.
            value = new byte[0];
        }
        return (byte[]) value;
    }
}
