/*
 * Wraps a click callback in a listener that keeps its own timing state. setSafeOnClickListener
 * installs a new listener on each view, so each view is throttled separately.
 */
package soltalia.android.ui.dataBinding

import android.os.SystemClock
import android.view.View
import logging.AppLogger

// Ignores clicks that arrive within minClickInterval ms of the last accepted one.
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting at zero lets the first click through once the clock has passed 1000 ms.
     */
    private var lastClickTime : Long = 0
    private val minClickInterval : Long = 1000

    override fun onClick(v : View) {
        val clickTime = SystemClock.elapsedRealtime()

        // For example, clicks at 5000 and 5600 ms: the second is dropped. A click at 6000 ms
        // passes, since only accepted clicks move the timer.
        if (clickTime-lastClickTime>= minClickInterval) {
            AppLogger.log("Valid click")

            lastClickTime = clickTime

            onSafeClick(v)
        }
    }
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
