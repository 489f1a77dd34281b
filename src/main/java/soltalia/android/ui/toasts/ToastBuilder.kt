package soltalia.android.ui.toasts

import android.app.Activity
import androidx.annotation.LayoutRes

/** Shows a layout as a toast on [activity], so it outlives the dialog that asked for it. */
object ToastBuilder {
    fun show(activity: Activity, @LayoutRes toastLayout: Int, duration: Long = TOAST_DURATION_MS) {
        showToast(context = activity, layoutId = toastLayout, duration = duration)
    }
}
