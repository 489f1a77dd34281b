/*
 * Navigation arguments holding one optional int, position, read from a Bundle by fromBundle.
 * Equality, hash and text form depend on position alone.
 */
package com.jalriza.soltalia.android.notifications.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class NotificationsPagerFragmentArgs implements NavArgs {
    public final int position;

    /**
     * Uses the same default of 0 that fromBundle uses for a missing key.
     */
    public NotificationsPagerFragmentArgs() {
        this(0);
    }

    // The position falls back to 0 when the bundle does not contain it.
    public static final NotificationsPagerFragmentArgs fromBundle(Bundle bundle) {
        // NavArgumentChecker.hasArgument receives the bundle, a label, this class and the key;
        // when it returns false the bundle is not read at all.
        int position = NavArgumentChecker.hasArgument(bundle, "bundle", NotificationsPagerFragmentArgs.class,
                "position") ? bundle.getInt("position") : 0;
        return new NotificationsPagerFragmentArgs(position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NotificationsPagerFragmentArgs) && this.position == ((NotificationsPagerFragmentArgs) obj).position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so position 7 hashes to 7.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return "NotificationsPagerFragmentArgs(position=" + this.position + ")";
    }

    public NotificationsPagerFragmentArgs(int position) {
        this.position = position;
    }
}
