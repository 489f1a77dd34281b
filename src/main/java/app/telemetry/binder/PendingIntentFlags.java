package app.telemetry.binder;

import android.os.Build;

public final class PendingIntentFlags {

    // PendingIntent.FLAG_MUTABLE on API 31+ and on API 30 previews with an S..Z codename, else 0
    public static final int pendingIntentMutableFlag;

    static {
        int i = Build.VERSION.SDK_INT;
        // With SDK 30, codename "S" gives the flag, while a release build's "REL" has more than
        // one letter and gives 0.
        pendingIntentMutableFlag = (i >= 31 ? 33554432 : i >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z' ? 33554432 : 0);
    }
}
