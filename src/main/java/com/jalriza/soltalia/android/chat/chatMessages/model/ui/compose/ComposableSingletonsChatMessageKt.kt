/*
 * Holds one shared reference to the photo loading content so callers reuse a single lambda
 * instance.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsChatMessageKt {
    val photoLoadingContent: @Composable BoxScope.() -> Unit = ChatMessageLambda
}
