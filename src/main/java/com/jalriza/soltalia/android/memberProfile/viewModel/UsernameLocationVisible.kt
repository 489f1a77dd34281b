package com.jalriza.soltalia.android.memberProfile.viewModel

/** True iff the user profile's username/location row should be shown. */
internal fun usernameLocationVisible(isHidden: Boolean, isVisible: Boolean): Boolean =
    !isHidden || isVisible
