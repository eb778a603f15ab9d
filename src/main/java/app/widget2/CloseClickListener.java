/*
 * Click listener that closes the activity it was given by calling finish.
 */
package app.widget2;

import android.view.View;

import net.evvirex.app.widget.OmrWidgetConfigActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final OmrWidgetConfigActivity activity;

    public CloseClickListener(OmrWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
