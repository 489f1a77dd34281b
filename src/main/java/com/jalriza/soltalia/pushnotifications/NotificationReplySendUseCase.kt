/*
 * Answers the chat notification check by actually sending the message through the chat repository.
 */
package com.jalriza.soltalia.pushnotifications

import com.talvilio.android.pushnotifications.chat.ChatNotificationChecker
import com.talvilio.data.chat.data.ChatRepository
import soltalia.android.ui.data.profile.Gender

class NotificationReplySendUseCase(
        private val chatRepository: ChatRepository
) : ChatNotificationChecker {

    override suspend fun isAllowed(
            userId: Int,
            message: String
    ): Boolean {
        // True only when sendMessage returns non-null; the id of Gender.FEMALE goes in as its
        // third argument.
        return chatRepository.sendMessage(userId, message, Gender.FEMALE.id) != null
    }
}
