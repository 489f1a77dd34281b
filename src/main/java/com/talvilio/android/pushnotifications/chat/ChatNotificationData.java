package com.talvilio.android.pushnotifications.chat;

import com.squareup.moshi.x_2;

import soltalia.android.architecture.helpers.ResourceHelper;

/**
 * Groups a ResourceHelper with a Moshi adapter for chat notification handling; both are stored as
 * passed.
 */
public final class ChatNotificationData {
    public final ResourceHelper helper;
    public final x_2 jsonAdapter;

    public ChatNotificationData(ResourceHelper helper, x_2 jsonAdapter) {
        this.helper = helper;
        this.jsonAdapter = jsonAdapter;
    }
}
