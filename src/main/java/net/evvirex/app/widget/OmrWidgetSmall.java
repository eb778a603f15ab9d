/*
 * A HomeWidgetProvider that differs only by reporting the size name "small" from getSize.
 */
package net.evvirex.app.widget;

import app.widget2.HomeWidgetProvider;

public final class OmrWidgetSmall extends HomeWidgetProvider {

    public final String sizeName = "small";

    @Override
    public final String getSize() {
        return this.sizeName;
    }
}
