/*
 * Navigation arguments that hold a single isFromProfile flag. fromBundle reads the flag from a
 * Bundle and defaults to false when it is absent, while equals, hashCode and toString all work on
 * the value of that flag.
 */
package com.jalriza.soltalia.android.its_a_match.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class ItsAMatchFragmentArgs implements NavArgs {

    public final boolean isFromProfile;

    /**
     * The flag is read only after NavArgumentChecker reports the isFromProfile key, so a bundle
     * without it yields the same args as the no-arg constructor.
     */
    public static final ItsAMatchFragmentArgs fromBundle(Bundle bundle) {
        boolean isFromProfile_ = false;
        boolean hasArgument = NavArgumentChecker.hasArgument(bundle, "bundle", ItsAMatchFragmentArgs.class, "isFromProfile");
        if (hasArgument) {
            isFromProfile_ = bundle.getBoolean("isFromProfile");
        }
        return new ItsAMatchFragmentArgs(isFromProfile_);
    }

    public ItsAMatchFragmentArgs() {
        this(false);
    }

    public ItsAMatchFragmentArgs(boolean isFromProfile) {
        this.isFromProfile = isFromProfile;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItsAMatchFragmentArgs) {
                if (this.isFromProfile == ((ItsAMatchFragmentArgs) obj).isFromProfile) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Equal objects share a flag and so share a hash: true gives 1 and false gives 0.
        int result = isFromProfile ? 1 : 0;
        if (result != 0) {
            return 1;
        }
        return result;
    }

    public String toString() {
        return "ItsAMatchFragmentArgs(isFromProfile=" + isFromProfile + ")";
    }
}
