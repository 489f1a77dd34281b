/*
 * Builds the PendingIntents that push notifications open: a message, match or profile target keyed
 * by a conversation id, or an action keyed by an int id.
 */
package com.talvilio.android.pushnotifications;

import android.app.PendingIntent;

public interface PushIntentFactory {
    PendingIntent createMessagePendingIntent(String conversationId);

    PendingIntent createActionPendingIntent(int actionId);

    PendingIntent createMatchPendingIntent(String conversationId);

    PendingIntent createProfilePendingIntent(String conversationId);
}
