/* Stand-in for the camera library's minified class A2.F2_2: the camera logger, writing to android.util.Log. */
package A2;

import android.util.Log;

public final class F2_2 {
    public static boolean a(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void c(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static boolean g(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static String i(String tag) {
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void j(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void k(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
