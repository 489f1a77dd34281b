package com.zalmeza.android.fpjs_pro_internal

import app.device.CodecSteps as k_2
import app.device.ScrambledDeflateCodec

/**
 * Each call builds a new k_2 and passes that same instance as both of the first two arguments.
 */
internal class MutableStateFactory : Function0<Any> {
    override fun invoke(): Any {
        val entries = k_2()
        return ScrambledDeflateCodec(entries, entries, false)
    }
}
