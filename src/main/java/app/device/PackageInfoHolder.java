/*
 * Holds one PackageManager reference, set once by the constructor.
 */
package app.device;

import android.content.pm.PackageManager;

public final class PackageInfoHolder {
    public final PackageManager packageManager;

    public PackageInfoHolder(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
