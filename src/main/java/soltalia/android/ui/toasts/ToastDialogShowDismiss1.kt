/*
 * Suspends for duration milliseconds, then dismisses the dialog unless cancelled first.
 */
package soltalia.android.ui.toasts

import android.content.DialogInterface
import kotlinx.coroutines.delay

suspend fun dismissAfterDelay1(duration: Long, dialog: DialogInterface) {
  delay(duration)
  dialog.dismiss()
}
