// Stand-in for the device-fingerprint SDK's small info records, under the names its internal
// mappers use (no registry serves the SDK).
package com.zalmeza.android.fingerprint.info_providers

/** An installed package: its name. */
data class p_2(val a: String)

/** A named entry with one value. */
data class k_2(val a: String, val b: String)

/** A reader entry: its name and value. */
data class r_2(val a: String, val b: String)

/** An entry with three values. */
data class b_2(val a: String, val b: String, val c: String)

/** Pairs gathered from several lists: [a] all of them, [b] each list. */
data class e_2(val a: List<Pair<String, String>>, val b: List<List<Pair<String, String>>>) {
    companion object {
        /** The empty gathering. */
        @JvmField
        val c = e_2(emptyList(), emptyList())
    }
}
