/*
 * Marks logout confirmed when none is required, else logs out; garvaNixState is always cleared
 * afterwards.
 */
package com.jalriza.soltalia

internal fun MainActivity.onAutoLoginStateChanged(isLogoutRequired: Boolean) {
    if (!isLogoutRequired) {
        listTracker.value.setLogoutConfirmed(true)
    } else if (isLogoutRequired) {
        MainActivity.logoutCurrentUser(this)
    }
    viewModel.garvaNixState.value = null
}
