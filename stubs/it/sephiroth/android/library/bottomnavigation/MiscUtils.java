/*
 * Stand-in for MiscUtils of it.sephiroth.android.library.bottomnavigation, which no registry serves:
 * formatted logging, while BottomNavigation.DEBUG is on.
 */
package it.sephiroth.android.library.bottomnavigation;

import android.util.Log;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static void log(String tag, int level, String format, Object... args) {
        if (BottomNavigation.DEBUG) {
            Log.println(level, tag, String.format(format, args));
        }
    }
}
