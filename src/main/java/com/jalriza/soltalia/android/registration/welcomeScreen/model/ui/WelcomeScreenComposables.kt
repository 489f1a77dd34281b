package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import androidx.compose.foundation.layout.ColumnScope as l_2
import androidx.compose.runtime.Composable

// Empty content slot.
internal val welcomeScreenLambda: @Composable l_2.() -> Unit = {
}
