/*
 * Runs a task chosen by kind. Kind 0 fetches an emoji config for the loader, sets the executor on
 * its provider under the lock provider.d, and starts loading with a callback built from both. The
 * else branch runs the task on service.a, wrapped together with a result callback.
 */
package app.tasks

import androidx.emoji2.text.EmojiCompatInitializer

import java.util.concurrent.ThreadPoolExecutor

// Runs one of several task bodies, chosen by kind, on the arguments it was built with.
class TaskRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = first as EmojiCompatInitializer.b_2
                val callback = second as androidx.emoji2.text.d_2.i_2
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null config throws, so the catch reports it through callback.a and shuts
                    // the executor down.
                    val config = androidx.emoji2.text.a_2.a(loader.a) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val provider = config.a as androidx.emoji2.text.g_2.b_2
                    // provider.d is the same lock FontLoadRunnable holds for this type's fields.
                    synchronized(provider.d) {
                        provider.f = executor
                    }
                    config.a.a(androidx.emoji2.text.e_2(callback, executor))
                } catch (t: Throwable) {
                    callback.a(t)
                    executor.shutdown()
                }
                return
            }
            1 -> {
                val query = second as a3.e_2
                query.a()
                throw NullPointerException()
            }
            else -> {
                val service = first as com.google.firebase.concurrent.m_2
                val task = second as Runnable
                val resultCallback = extra as com.google.firebase.concurrent.n_2.b_2
                service.a.execute(androidx.room.n_2(1, task, resultCallback))
                return
            }
        }
    }
}
