package soltalia.android.ui.extensions

import kotlinx.coroutines.Job

/** Cancels the job if there is one still running; a finished or cancelled job is left as it is. */
fun Job?.safeCancel() {
    if (this?.isActive == true) cancel()
}
