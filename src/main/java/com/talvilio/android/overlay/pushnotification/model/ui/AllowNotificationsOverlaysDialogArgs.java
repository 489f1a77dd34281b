/*
 * Navigation arguments for a dialog, holding one int, ordinal, which is passed directly or read
 * from a Bundle. Equality, hash and text all depend only on ordinal, so two instances with the
 * same value are interchangeable.
 */
package com.talvilio.android.overlay.pushnotification.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class AllowNotificationsOverlaysDialogArgs implements NavArgs {
    public final int ordinal;

    public AllowNotificationsOverlaysDialogArgs() {
        // -1 is the value used when no ordinal is given, the same fallback fromBundle uses.
        this(-1);
    }

    public AllowNotificationsOverlaysDialogArgs(int ordinal) {
        this.ordinal = ordinal;
    }

    public static final AllowNotificationsOverlaysDialogArgs fromBundle(Bundle bundle) {
        // Reads "ordinal" only when hasArgument returns true, otherwise -1, so a bundle without
        // the key gives the same args as the no-arg constructor.
        int ordinal = NavArgumentChecker.hasArgument(bundle, "bundle", AllowNotificationsOverlaysDialogArgs.class, "ordinal") ? bundle.getInt("ordinal") : -1;
        return new AllowNotificationsOverlaysDialogArgs(ordinal);
    }

    @Override
    public final String toString() {
        return "AllowNotificationsOverlaysDialogArgs(ordinal=" + this.ordinal + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowNotificationsOverlaysDialogArgs)) {
            return false;
        }
        AllowNotificationsOverlaysDialogArgs allowNotificationsOverlaysDialogArgs = (AllowNotificationsOverlaysDialogArgs) obj;
        return this.ordinal == allowNotificationsOverlaysDialogArgs.ordinal;
    }

    @Override
    public final int hashCode() {
        // Matches equals: two args with the same ordinal hash alike.
        return Integer.hashCode(this.ordinal);
    }
}
