/*
 * Runs a task chosen by kind. Kind 0 asks the loader in the payload for a font and turns a zero
 * status into a typeface and a mapped buffer wrapped in emoji metadata. It passes that result to
 * h.b, or any thrown error to h.a, each under the lock loader.d, then calls loader.b(). The else
 * branch hands the payload to a static method of the type it is cast to.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Trace

import java.nio.MappedByteBuffer

// Runs one of several task bodies, chosen by kind, on the given payload.
class FontLoadRunnable(@JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = payload as androidx.emoji2.text.g_2.b_2
                synchronized(loader.d) {
                    // The font is fetched only while h is set, and this check shares the lock with
                    // the later calls on h.
                    if (loader.h == null) return
                }
                try {
                    val font = loader.d()
                    val status = font.e
                    if (status == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any nonzero status, 2 included, throws here and is reported through h.a by
                    // the catch below.
                    if (status != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($status)")
                    }
                    // Nested try/finally blocks close each trace section even when building fails.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context: Context = loader.a
                        val typeface: Typeface? = l1.e_2.a.b(context, arrayOf(font), 0)
                        val buffer: MappedByteBuffer? = l1.m_2.e(loader.a, font.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h_2(typeface, androidx.compose.material3.l_2.d(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.d) {
                        loader.h?.b(metadata)
                    }
                    // loader.b() runs after both the success report and the failure report.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
                return
            }
            1 -> {
                throw NullPointerException()
            }
            else -> {
                androidx.work.impl.background.systemalarm.c_2.b(payload as androidx.work.impl.background.systemalarm.c_2)
                return
            }
        }
    }
}
