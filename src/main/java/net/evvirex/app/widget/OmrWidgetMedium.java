/*
 * A HomeWidgetProvider that differs only by reporting the size name "medium" from getSize.
 */
package net.evvirex.app.widget;

import app.widget2.HomeWidgetProvider;

public final class OmrWidgetMedium extends HomeWidgetProvider {

    public final String sizeName = "medium";

    @Override
    public final String getSize() {
        return this.sizeName;
    }
}
