/* Stand-in for the transport library's minified logger A2.q3_2: c makes the tag; a logs a debug line, b an error. */
package A2;

import android.util.Log;

public final class q3_2 {
    public static String c(String tag) {
        return "Transport." + tag;
    }

    public static void a(String tag, String format, Object arg) {
        if (Log.isLoggable(c(tag), Log.DEBUG)) {
            Log.d(c(tag), String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable e) {
        Log.e(c(tag), message, e);
    }
}
