package app.device;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;

import unsigned.UnsignedByte;

/**
* Binary frame codec used by the fingerprint client.
* It handles framing, validation, decryption, and optional decompression.
 */
public final class DefaultPayloadCodec implements ByteCodec {
    public final androidx.compose.animation.core.k_2 cache;
    public final androidx.compose.material3.l_2 crypto = new androidx.compose.material3.l_2();

    public DefaultPayloadCodec(androidx.compose.animation.core.k_2 cache) {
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
            int seed = raw[0] & 0xff;
            byte plainMarker = (byte) (seed + 11);
            byte compressedMarker = (byte) (seed + 12);
            if (raw[1] != (byte) (seed + 3)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            List markers = androidx.compose.foundation.text.z_2.w(new UnsignedByte[]{new UnsignedByte(compressedMarker), new UnsignedByte(plainMarker)});
            byte marker = raw[2];
            if (!markers.contains(new UnsignedByte(marker))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int keyOffset = (byte) ((raw[3] & 0xff) - seed) & 0xff;
            // Unsigned comparison: the key offset may not exceed 127
            if (Integer.compare(0x80000000 ^ keyOffset, -2147483521) > 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int keyStart = keyOffset + 4;
            if (raw.length - 1 <= keyOffset + 19) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int keyEnd = keyOffset + 20;
            byte[] key = kotlin.collections.k_2.J(raw, keyStart, keyEnd);
            FetchResult decrypted = androidx.compose.material3.l_2.a(kotlin.collections.k_2.J(raw, keyEnd, raw.length), key);
            if (decrypted instanceof SuccessResult) {
                byte[] bytes = (byte[]) ((SuccessResult) decrypted).value;
                DecodedPayload payload = new DecodedPayload(raw[2] == compressedMarker, bytes);
                decrypted = new SuccessResult(payload);
            } else if (!(decrypted instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            result = new SuccessResult(decrypted);
        } catch (Throwable e) {
            result = new ErrorResult(e);
        }
        if (result instanceof SuccessResult) {
            result = (FetchResult) ((SuccessResult) result).value;
        } else if (!(result instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (result instanceof SuccessResult) {
            DecodedPayload payload = (DecodedPayload) ((SuccessResult) result).value;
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
                        bytes = androidx.collection.c_2.J(stream);
                    } catch (Throwable e) {
                        androidx.collection.e_2.h(stream, e);
                        throw e;
                    }
                    androidx.collection.e_2.h(stream, null);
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
            value = new byte[0];
        }
        return (byte[]) value;
    }
}
