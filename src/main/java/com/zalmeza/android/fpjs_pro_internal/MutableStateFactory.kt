package com.zalmeza.android.fpjs_pro_internal

import app.device.CodecSteps
import app.device.ScrambledDeflateCodec

/**
 * Each call builds a new CodecSteps and passes that same instance as both of the first two arguments.
 */
internal class MutableStateFactory : Function0<Any> {
    override fun invoke(): Any {
        val entries = CodecSteps()
        return ScrambledDeflateCodec(entries, entries, false)
    }
}
