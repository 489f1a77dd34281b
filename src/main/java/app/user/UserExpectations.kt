/*
 * Holds expectations text with a status and two flags; by default the text is empty, the status
 * REJECTED and both flags false.
 */
package app.user

import soltalia.android.ui.data.profile.ProfileTextStatus

data class UserExpectations(
    val text: String = "",
    val status: ProfileTextStatus = ProfileTextStatus.REJECTED,
    val pending: Boolean = false,
    val approved: Boolean = false,
)
