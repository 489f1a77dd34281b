/*
 * Runs one of two deferred actions chosen by kind. Kind 1 passes the target and argument, cast to
 * a WebSocketConnection and a String, to a static helper. Any other kind calls the argument as a
 * callback on a BaseRecyclerView target.
 */
package app.dispatch

import com.pusher.client.connection.websocket.WebSocketConnection
import soltalia.android.architecture.recyclerview.BaseRecyclerView

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> WebSocketConnection.h(target as WebSocketConnection?, argument as String?)
            else -> (target as BaseRecyclerView).apply {
                val notReadyYet = BaseRecyclerView.INITIAL_FLAG
                val callback = argument as (() -> Unit)

                // While initial layout is still pending, the callback is dropped, not queued.
                if (!initialLayoutPending) callback()
            }
        }
    }
}
