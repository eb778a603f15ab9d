package compat;

import android.widget.RemoteViews;

/**
 * RemoteViews colour calls that need API 31.
 */
public final class ColorHelper {
    /** Sets the text colour of a view from a colour resource, resolved by the host (API 31+). */
    public static void setTextColorRes(RemoteViews views, int viewId, int colorRes) {
        views.setColorStateList(viewId, "setTextColor", colorRes);
    }
}
