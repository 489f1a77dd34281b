/*
 * Builds the sender shown on a chat reply notification from the current user. When a user is
 * loaded, it uses their username and profile photo URL. Otherwise it uses the
 * notification_reply_me string with an empty thumbnail.
 */
package com.jalriza.soltalia.pushnotifications;

import com.talvilio.android.pushnotifications.chat.ChatNotificationSource;
import com.talvilio.android.pushnotifications.chat.ChatReplier;
import com.talvilio.data.user.data.UserDataRepository;
import com.openrelationship.main.R;

import soltalia.android.architecture.extensions.StringExtensionsKt;
import soltalia.android.architecture.helpers.ResourceHelper;

import app.user.User;

/**
 * Provide notification payload based on current user info
 */
public final class ReplyNotificationProvider implements ChatNotificationSource {

    public final UserDataRepository userRepository;
    public final ResourceHelper resourceProvider;

    public ReplyNotificationProvider(UserDataRepository userRepository, ResourceHelper resourceProvider) {
        this.userRepository = userRepository;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public ChatReplier getPayload() {
        // Reads the repository's current value on each call, so every payload reflects the user at
        // that moment.
        final User user = userRepository.getState().getValue();

        if (user != null) {
            // Null when the user has no profile photo or the photo has no URL. Either way, the
            // value goes through ensureHttps.
            final String profileSquare = user.getProfilePhoto() != null && user.getProfilePhoto().getPhotoUrl() != null
                    ? user.getProfilePhoto().getPhotoUrl().getProfileSquare500() : null;

            final String thumbnail = StringExtensionsKt.ensureHttps(profileSquare);

            return new ChatReplier(user.getUsername(), thumbnail);
        } else {
            // Reached when the repository state holds no user.
            return new ChatReplier(resourceProvider.getString(R.string.notification_reply_me), "");
        }
    }
}
