/*
 * Exposes the two button-text composables as shared RowScope lambdas for Row-style slot content.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val forgotPasswordLambda: @Composable RowScope.() -> Unit = { ForgotPasswordLambda() }

val createProfileLambda: @Composable RowScope.() -> Unit = { CreateProfileLambda() }
