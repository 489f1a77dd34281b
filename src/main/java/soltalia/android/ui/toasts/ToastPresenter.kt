package soltalia.android.ui.toasts

import android.app.Dialog

/**
 * The one presenter of the layout toasts (a Koin single): it knows the toast on screen, so the
 * navigation handler can hide it before every action.
 */
class ToastPresenter {

    fun hideToast() {
        shownToast?.dismiss()
        shownToast = null
    }

    internal companion object {
        /** The layout toast on screen, if any; showing a new one replaces it. */
        var shownToast: Dialog? = null
    }
}
