package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual

// Item content that draws nothing.
internal val LazyColumnLambda: @Composable LazyItemScope.(ChatMessageVisual, (ChatMessageVisual) -> Unit) -> Unit =
    { _, _ ->
    }
