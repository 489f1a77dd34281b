/*
 * Sends the photo at index idx as a single photo message. An idx outside the list throws
 * IndexOutOfBoundsException.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import android.net.Uri

internal suspend fun sendPhotoAt(viewModel: ChatViewModel, list: List<Uri>, idx: Int) {
    val uri = list[idx]
    viewModel.sendSinglePhotoMessage(uri)
}
