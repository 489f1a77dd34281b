// Stand-in for the device-fingerprint SDK's hasher, which no registry serves: MurmurHash3
// (x64, 128-bit, seed 0) of the UTF-8 bytes, as 32 lowercase hex digits.
package hashing

class Hasher {
    fun a(input: String): String {
        val data = input.toByteArray(Charsets.UTF_8)
        val c1 = -0x783c846eeebdac2bL
        val c2 = 0x4cf5ad432745937fL
        var h1 = 0L
        var h2 = 0L
        val blocks = data.size / 16
        for (i in 0 until blocks) {
            var k1 = long(data, i * 16)
            var k2 = long(data, i * 16 + 8)
            k1 *= c1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= c2; h1 = h1 xor k1
            h1 = java.lang.Long.rotateLeft(h1, 27); h1 += h2; h1 = h1 * 5 + 0x52dce729
            k2 *= c2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= c1; h2 = h2 xor k2
            h2 = java.lang.Long.rotateLeft(h2, 31); h2 += h1; h2 = h2 * 5 + 0x38495ab5
        }
        var k1 = 0L
        var k2 = 0L
        val tail = blocks * 16
        for (i in (data.size - tail - 1) downTo 0) {
            val b = (data[tail + i].toLong() and 0xff)
            if (i >= 8) k2 = k2 xor (b shl ((i - 8) * 8)) else k1 = k1 xor (b shl (i * 8))
        }
        if (k2 != 0L) { k2 *= c2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= c1; h2 = h2 xor k2 }
        if (k1 != 0L) { k1 *= c1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= c2; h1 = h1 xor k1 }
        h1 = h1 xor data.size.toLong(); h2 = h2 xor data.size.toLong()
        h1 += h2; h2 += h1
        h1 = fmix(h1); h2 = fmix(h2)
        h1 += h2; h2 += h1
        return "%016x%016x".format(h1, h2)
    }

    private fun long(data: ByteArray, at: Int): Long {
        var v = 0L
        for (i in 7 downTo 0) v = (v shl 8) or (data[at + i].toLong() and 0xff)
        return v
    }

    private fun fmix(k0: Long): Long {
        var k = k0
        k = k xor (k ushr 33); k *= -0xae502812aa7333L
        k = k xor (k ushr 33); k *= -0x3b314601e57a13adL
        return k xor (k ushr 33)
    }
}
