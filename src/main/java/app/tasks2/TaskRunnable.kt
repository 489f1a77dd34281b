/*
 * Runs a deferred action chosen by kind, first casting the target to the type that kind expects,
 * so a mismatched target throws ClassCastException. Kind 0 collapses a Toolbar's action view when
 * the chain of references to it is present. Kind 2 acts on a CoroutineWorker only under a type
 * check, and any other kind hands the target to a WebSocketConnection static helper.
 */
package app.tasks2

import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.core.d_2
import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.AbstractFuture
import com.pusher.client.connection.websocket.WebSocketConnection

class TaskRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // The null-safe calls turn this into a no-op when either link in the chain is null.
            0 -> (target as Toolbar).x0?.b?.collapseActionView()
            1 -> {
                d_2.e(target)
                // the owner captured for this kind is always null, so it always fails
                throw NullPointerException()
            }
            2 -> {
                val worker = target as CoroutineWorker
                // The call happens only when that field holds an AbstractFuture.b_2 instance;
                // otherwise the worker is left untouched.
                if (worker.N.a is AbstractFuture.b_2) worker.M.a(null)
            }
            else -> WebSocketConnection.b(target as WebSocketConnection?)
        }
    }
}
