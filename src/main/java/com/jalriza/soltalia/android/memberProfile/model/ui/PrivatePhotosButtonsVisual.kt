/*
 * Holds the share and request buttons for private photos: which state each shows and whether it is
 * visible. By default both buttons are hidden.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import soltalia.android.ui.data.profile.PrivatePhotosRequestState
import soltalia.android.ui.data.profile.PrivatePhotosShareState

data class PrivatePhotosButtonsVisual(
    val shareState: PrivatePhotosShareState = PrivatePhotosShareState.SHARE,
    val requestState: PrivatePhotosRequestState = PrivatePhotosRequestState.REQUEST,
    val shareVisible: Boolean = false,
    val requestVisible: Boolean = false
)
