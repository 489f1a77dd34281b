/*
 * Holds LoginWithOnlyEmail's email text, error message and text color resource.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import com.openrelationship.main.R

data class UserLoginWithOnlyEmailVisual(
    val value: String = "",
    val error: String = "",
    val textColorRes: Int = R.color.text_color_primary
)
