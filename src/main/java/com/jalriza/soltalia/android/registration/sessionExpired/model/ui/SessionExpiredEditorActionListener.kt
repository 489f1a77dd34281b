/*
 * Maps the keyboard's Done action to a login submit through the fragment's view model.
 */
package com.jalriza.soltalia.android.registration.sessionExpired.model.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SessionExpiredEditorActionListener(private val fragment: SessionExpiredFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // True consumes Done; any other action returns false and falls through to default
        // handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.viewModel.submitLogin()
            true
        } else {
            false
        }
    }
}
