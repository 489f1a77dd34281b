package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty content for a base message.
internal val BaseMessageLambda: @Composable BoxScope.() -> Unit = {
}
