package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty content slot.
internal val welcomeScreenLambda: @Composable ColumnScope.() -> Unit = {
}
