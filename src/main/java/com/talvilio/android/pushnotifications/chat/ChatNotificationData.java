/*
 * Pairs a ResourceHelper with a Moshi instance; both are set once in the constructor and exposed
 * as final fields, and the one named jsonAdapter is the Moshi instance itself.
 */
package com.talvilio.android.pushnotifications.chat;

import com.squareup.moshi.Moshi;

import soltalia.android.architecture.helpers.ResourceHelper;

public final class ChatNotificationData {
    public final ResourceHelper helper;
    public final Moshi jsonAdapter;

    public ChatNotificationData(ResourceHelper helper, Moshi jsonAdapter) {
        this.helper = helper;
        this.jsonAdapter = jsonAdapter;
    }
}
