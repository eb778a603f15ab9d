/*
 * Click listener bound to one router name that passes that name to the configuration activity's
 * selectRouter when its view is clicked.
 */
package app.widget2;

import android.view.View;

import net.evvirex.app.widget.OmrWidgetConfigActivity;

public final class RouterClickListener implements View.OnClickListener {

    public final OmrWidgetConfigActivity activity;

    public final String routerName;

    public RouterClickListener(OmrWidgetConfigActivity activity, String routerName) {
        this.activity = activity;
        this.routerName = routerName;
    }

    @Override
    public final void onClick(View view) {
        activity.selectRouter(routerName);
    }
}
