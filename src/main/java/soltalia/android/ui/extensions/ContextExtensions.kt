package soltalia.android.ui.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Opens [uri] in the browser (or the app that handles it). A null URI, or one no installed app
 * can open, does nothing.
 */
fun Context.openUrl(uri: Uri?) {
    if (uri == null) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // Nothing can show the link
    }
}

/** Opens the web address [url]; see [openUrl]. */
fun Context.openUrl(url: String) = openUrl(Uri.parse(url))

/** Hides the soft keyboard if it is showing for this fragment's window. */
fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
