/*
 * A HomeWidgetProvider that differs only by reporting the size name "large" from getSize.
 */
package net.evvirex.app.widget;

import app.widget2.HomeWidgetProvider;

public final class OmrWidgetLarge extends HomeWidgetProvider {

    public final String sizeName = "large";

    @Override
    public final String getSize() {
        return this.sizeName;
    }
}
