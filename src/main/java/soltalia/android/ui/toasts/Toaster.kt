package soltalia.android.ui.toasts

import android.widget.Toast

/** Keeps the system toasts a screen shows, so it can cancel those still up when it leaves. */
class Toaster {
    val toasts: MutableList<Toast> = mutableListOf()

    fun cancelAll() {
        toasts.forEach { it.cancel() }
        toasts.clear()
    }
}
