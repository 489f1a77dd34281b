/*
 * Waits duration milliseconds, then dismisses; a zero or negative duration dismisses without
 * suspending.
 */
package soltalia.android.ui.toasts

import android.content.DialogInterface
import kotlinx.coroutines.delay

suspend fun dismissAfterDelay2(duration: Long, dialog: DialogInterface) {
  delay(duration)
  dialog.dismiss()
}
