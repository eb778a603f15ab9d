package util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

/**
 * Asks the launcher to pin a widget of the given provider (Android 8+).
 */
public final class PinWidgetHelper {
    public static boolean requestPinWidget(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }
}
