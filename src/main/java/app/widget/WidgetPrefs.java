/*
 * Keeps widget settings and per-router cached results in one private SharedPreferences file.
 * Configuration writes merge into what is stored, and router keys are built from prefixes plus a
 * router code. Every write uses apply, which updates memory at once and saves to disk in the
 * background.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public abstract class WidgetPrefs {
    private static final String KEY_TOKEN = "cfg_token";
    private static final String KEY_BASE = "cfg_base";
    private static final String KEY_BUILD = "cfg_build";
    private static final String KEY_LANG = "cfg_lang";
    private static final String KEY_PAID = "cfg_paid";
    private static final String KEY_ROUTERS = "routers";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("omr_home_widget", Context.MODE_PRIVATE);
    }

    public static String getBaseUrl(Context context) {
        // Both a missing key and an empty stored value fall back to the built-in default URL.
        String str = getPrefs(context).getString(KEY_BASE, "");
        if (str == null) {
            str = "";
        }
        return str.length() == 0 ? "https://api.widget-backend.example" : str;
    }

    public static boolean saveConfig(Context context, String token, String baseUrl, String build,
                                     String lang, Boolean isPaid) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        // True only for a non-empty token that differs from the stored one. If "a" is stored and
        // "a" is passed again, it returns false and writes no token.
        boolean tokenChanged = token != null && token.length() != 0
                && !token.equals(prefs.getString(KEY_TOKEN, ""));
        if (tokenChanged) {
            edit.putString(KEY_TOKEN, token);
        }
        // Null or empty arguments keep the previous value, so callers can update single fields
        // without erasing others.
        if (baseUrl != null && baseUrl.length() != 0) {
            edit.putString(KEY_BASE, baseUrl);
        }
        if (build != null && build.length() != 0) {
            edit.putString(KEY_BUILD, build);
        }
        if (lang != null && lang.length() != 0) {
            edit.putString(KEY_LANG, lang);
        }
        if (isPaid != null) {
            edit.putBoolean(KEY_PAID, isPaid);
        }
        edit.apply();
        return tokenChanged;
    }

    /**
     * Stores the array as JSON text; a null array leaves the stored list unchanged.
     */
    public static void saveRouters(Context context, org.json.JSONArray items) {
        if (items == null) {
            return;
        }
        getPrefs(context).edit().putString(KEY_ROUTERS, items.toString()).apply();
    }

    public static String getRouter(Context context, int widgetId) {
        // There is one key per widget id. Returns an empty string when the key is unset.
        String str = getPrefs(context).getString("w_router_" + widgetId, "");
        return str == null ? "" : str;
    }

    public static void saveData(Context context, String routerCode, String jsonValue) {
        // One edit saves the data and its timestamp and removes any earlier error, so a success
        // clears a stale error. A null router code makes concat throw.
        getPrefs(context).edit()
                .putString("data_".concat(routerCode), jsonValue)
                .putLong("at_".concat(routerCode), System.currentTimeMillis())
                .remove("err_".concat(routerCode))
                .apply();
    }

    public static void saveError(Context context, String routerCode, String message) {
        // Leaves the last data and timestamp in place, so the old data stays available alongside
        // the error.
        getPrefs(context).edit().putString("err_".concat(routerCode), message).apply();
    }

    public static void clearData(Context context, String routerCode) {
        // Removes the data and timestamp but keeps any stored error.
        getPrefs(context).edit().remove("data_".concat(routerCode)).remove("at_".concat(routerCode)).apply();
    }
}
