/*
 * Receives the inline reply typed into a chat notification and asks the checker whether to show
 * it. It then updates the member's notification, either with the text or unchanged, and only while
 * an access token is stored.
 */
package com.talvilio.android.pushnotifications.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.talvilio.android.pushnotifications.NotificationsLab
import com.openrelationship.main.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationReplyBroadcastReceiver(
    private val notificationsLab: NotificationsLab,
    private val replySender: ChatNotificationChecker
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Text is read under the same key the reply action sets; a missing entry becomes an empty
        // string.
        val reply = RemoteInput.getResultsFromIntent(intent)?.let { results ->
            results.getCharSequence(
                context.getString(
                    R.string.pn_reply_retriever_key
                )
            ) ?: ""
        }.toString()

        // The member id falls back to 0 when the extra is absent.
        val memberId = intent.getIntExtra(
            context.getString(R.string.pn_reply_member_id_extra),
            0
        )

        GlobalScope.launch {
            if (replySender.isAllowed(memberId, reply)) {
                if (notificationsLab.preferencesHelper.accessToken.isNotEmpty()) {
                    notificationsLab.chatNotificationsManager.showReplyNotification(memberId, reply)
                }
            } else {
                if (notificationsLab.preferencesHelper.accessToken.isNotEmpty()) {
                    notificationsLab.chatNotificationsManager.showReplyNotification(memberId, null)
                }
            }
        }
    }
}
