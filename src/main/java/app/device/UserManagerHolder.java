/*
 * Holds an Android UserManager in a final field, set once at construction.
 */
package app.device;

import android.os.UserManager;

public final class UserManagerHolder {
    public final UserManager userManager;

    public UserManagerHolder(UserManager userManager) {
        this.userManager = userManager;
    }
}
