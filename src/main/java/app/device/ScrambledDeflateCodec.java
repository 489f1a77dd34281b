/*
 * Turns byte arrays into a randomized framed form and reads them back, with optional raw deflate.
 * encode may compress first. It then writes header bytes offset by a random seed, followed by
 * random padding, a random repeating key and the XORed payload. decode checks the header, undoes
 * the XOR, and inflates only when the header says the payload was compressed. encode decides on
 * compression from compressOnEncode, while decode follows the header, so one instance reads output
 * made under either setting. A header mismatch or an inflate or deflate failure yields an empty
 * array.
 */
package app.device;

import java.io.ByteArrayInputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import kotlin.Pair;
import kotlin.random.Random;

/*
 * Layout: seed byte, then version (3), mode (7 plain, 10 deflated) and padding length,
 * each stored as seed + value; then random padding, a 7-byte key and the payload XORed with it.
 */
public final class ScrambledDeflateCodec implements ByteCodec {
    public final CodecSteps compressor;
    public final CodecSteps decompressor;
    public final boolean compressOnEncode;

    public ScrambledDeflateCodec(CodecSteps compressor, CodecSteps decompressor, boolean compressOnEncode) {
        this.compressor = compressor;
        this.decompressor = decompressor;
        this.compressOnEncode = compressOnEncode;
    }

    @Override
    public final byte[] decode(byte[] input) {
        Pair pair;
        // Input must hold at least the four header bytes or this indexing throws; a valid header
        // also needs its padding and seven key bytes present, or the copy below throws.
        byte seed = input[0];
        int marker = input[1] & 255;
        int seedValue = seed & 255;
        // Each header byte is read unsigned; subtracting the seed, then casting to byte and
        // masking, recovers the value modulo 256. Example: seed 127 and mode 10 are stored as 137,
        // and 137 - 127 gives 10.
        int mode = (byte) ((input[2] & 255) - seedValue) & 255;
        int version = (byte) (marker - seedValue) & 255;
        // Any other version, or a mode other than 7 or 10, yields an empty result without reading
        // the payload.
        if (version != 3 || !kotlin.collections.CollectionsKt.listOf(new Integer[]{7, 10}).contains(Integer.valueOf(mode))) {
            pair = new Pair(new byte[0], Boolean.FALSE);
        } else {
            int paddingLength = (byte) ((input[3] & 255) - seedValue) & 255;
            // Example: padding 5 puts the key at indexes 9 to 15, and the payload starts at 16,
            // which is also payloadStart.
            int headerLength = paddingLength + 11;
            byte[] key = kotlin.collections.ArraysKt.copyOfRange(input, paddingLength + 4, headerLength);
            int payloadLength = input.length - headerLength;
            byte[] payload = new byte[payloadLength];
            int payloadStart = input.length - payloadLength;
            for (int i = 0; i < payloadLength; i++) {
                // The key repeats every seven bytes, so payload byte 9 is XORed with key[2].
                payload[i] = (byte) (input[payloadStart + i] ^ key[i % 7]);
            }
            // Only mode 10 marks the payload as deflated; mode 7 returns the XOR result as it is.
            pair = new Pair(payload, Boolean.valueOf(mode == 10));
        }
        byte[] result = (byte[]) pair.getFirst();
        boolean compressed = ((Boolean) pair.getSecond()).booleanValue();
        // Inflation is skipped for an empty result, so a failed header check stays empty.
        if (result.length != 0 && compressed) {
            // getClass here throws NullPointerException when decompressor is null.
            this.decompressor.getClass();
            FetchResult outcome;
            try {
                // Inflater(true) expects raw deflate with no zlib header, matching the nowrap
                // Deflater that encode uses.
                InflaterInputStream stream = new InflaterInputStream(new ByteArrayInputStream(result), new Inflater(true));
                byte[] bytes;
                try {
                    bytes = kotlin.io.ByteStreamsKt.readBytes(stream);
                } catch (Throwable readError) {
                    // closeFinally closes the stream and attaches any close error to the read
                    // error before it is rethrown.
                    kotlin.io.CloseableKt.closeFinally(stream, readError);
                    throw readError;
                }
                kotlin.io.CloseableKt.closeFinally(stream, null);
                outcome = new SuccessResult(bytes);
            } catch (Throwable error) {
                outcome = new ErrorResult(error);
            }
            // Any inflate error falls back to the empty array passed as the default.
            result = (byte[]) FetchResult.getOrDefault(outcome, new byte[0]);
        }
        return result;
    }

    @Override
    public final byte[] encode(byte[] input) {
        // The same flag picks the mode byte written below, so the header always matches what was
        // done to the payload.
        boolean compress = this.compressOnEncode;
        if (compress) {
            this.compressor.getClass();
            FetchResult outcome;
            try {
                // Deflater(-1, true) means the default compression level and raw output with no
                // zlib header or checksum.
                DeflaterInputStream stream = new DeflaterInputStream(new ByteArrayInputStream(input), new Deflater(-1, true));
                byte[] bytes;
                try {
                    bytes = kotlin.io.ByteStreamsKt.readBytes(stream);
                } catch (Throwable readError) {
                    kotlin.io.CloseableKt.closeFinally(stream, readError);
                    throw readError;
                }
                kotlin.io.CloseableKt.closeFinally(stream, null);
                outcome = new SuccessResult(bytes);
            } catch (Throwable error) {
                outcome = new ErrorResult(error);
            }
            // getOrNull turns a compression failure into null, which the check below turns into an
            // empty array.
            input = (byte[]) FetchResult.getOrNull(outcome);
        }
        if (input == null) {
            return new byte[0];
        }
        Random.Default random = Random.Default;
        // nextInt(128) keeps the seed and the padding length in 0 to 127, so the seed plus any
        // stored value stays at most 254 and fits in one unsigned byte.
        byte seed = (byte) random.nextInt(128);
        int paddingLength = (byte) random.nextInt(128) % 128;
        int keyOffset = paddingLength + 4;
        // Example: 20 input bytes with padding 5 give 5 + 11 + 20 = 36 output bytes.
        byte[] output = new byte[paddingLength + 11 + input.length];
        output[0] = seed;
        int seedValue = seed & 255;
        output[1] = (byte) (3 + seedValue);
        output[2] = (byte) (((compress ? 10 : 7) & 255) + seedValue);
        output[3] = (byte) (((byte) paddingLength & 255) + seedValue);
        random.getClass();
        java.util.Random paddingSource = kotlin.random.PlatformRandomKt.asJavaRandom(random);
        paddingSource.getClass();
        byte[] padding = new byte[paddingLength];
        // decode skips the padding bytes; only their count, stored in byte 3, matters.
        paddingSource.nextBytes(padding);
        for (int i = 0; i < paddingLength; i++) {
            output[4 + i] = padding[i];
        }
        Random.Default.getClass();
        java.util.Random keySource = kotlin.random.PlatformRandomKt.asJavaRandom(random);
        keySource.getClass();
        byte[] key = new byte[7];
        // A new key is drawn on every call, so encoding the same input twice gives different
        // output unless the random draws repeat.
        keySource.nextBytes(key);
        for (int i = 0; i < 7; i++) {
            output[keyOffset + i] = key[i];
        }
        int headerLength = paddingLength + 11;
        int length = input.length;
        for (int i = 0; i < length; i++) {
            // The payload starts right after the key, and byte i uses key[i % 7], the same pairing
            // decode undoes.
            output[i + headerLength] = (byte) (key[i % 7] ^ input[i]);
        }
        return output;
    }
}
