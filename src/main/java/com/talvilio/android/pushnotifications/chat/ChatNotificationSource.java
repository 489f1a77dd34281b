/*
 * Supplies a ChatReplier through a single getter.
 */
package com.talvilio.android.pushnotifications.chat;

public interface ChatNotificationSource {
    ChatReplier getPayload();
}
