/*
 * Gates Android logging behind a shared static threshold or the platform's per-tag setting,
 * shortening tags on old API levels first. Every method truncates the tag before asking
 * isLoggable, and writing methods log only when that check passes.
 */
package app.widget;

import android.os.Build;

public abstract class WidgetLog {
    private static final String TAG = "CXCP";
    /**
     * Public and mutable; every check reads it, so changing it affects all callers at once.
     */
    public static int level = android.util.Log.DEBUG;

    public static void logDebug(String tag) {
        // Checks the debug level only; nothing is written.
        isLoggable(android.util.Log.DEBUG, truncateTag(tag));
    }

    public static void logWarn(String tag, String msg) {
        String safeTag = truncateTag(tag);
        if (isLoggable(android.util.Log.WARN, safeTag)) {
            android.util.Log.w(safeTag, msg);
        }
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable tr) {
        String safeTag = truncateTag(tag);
        if (isLoggable(android.util.Log.WARN, safeTag)) {
            android.util.Log.w(safeTag, msg, tr);
        }
    }

    public static void logError(String tag, String msg) {
        String safeTag = truncateTag(tag);
        if (isLoggable(android.util.Log.ERROR, safeTag)) {
            android.util.Log.e(safeTag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        String safeTag = truncateTag(tag);
        if (isLoggable(android.util.Log.ERROR, safeTag)) {
            android.util.Log.e(safeTag, msg, tr);
        }
    }

    public static boolean isDebugLoggable(String tag) {
        return isLoggable(android.util.Log.DEBUG, truncateTag(tag));
    }

    /**
     * Info, warn and error checks use the fixed TAG, not a caller's tag.
     */
    public static boolean isInfoLoggable() {
        return isLoggable(android.util.Log.INFO, truncateTag(TAG));
    }

    public static boolean isWarnLoggable() {
        return isLoggable(android.util.Log.WARN, truncateTag(TAG));
    }

    public static boolean isLoggable(int requestedLevel, String tag) {
        // True when the threshold allows the level, or when the platform enables the tag. With
        // level WARN, an ERROR request passes while DEBUG depends on the platform.
        return level <= requestedLevel || android.util.Log.isLoggable(tag, requestedLevel);
    }

    // Tags longer than 23 characters are cut on API 25 and below.
    public static String truncateTag(String tag) {
        // On API 26 and above the tag passes through untouched, even if it is null; below that, a
        // null tag throws.
        return Build.VERSION.SDK_INT <= 25 && tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static boolean isErrorLoggable() {
        return isLoggable(android.util.Log.ERROR, truncateTag(TAG));
    }
}
