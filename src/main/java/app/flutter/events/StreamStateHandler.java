/*
 * Tracks an ActionMode for a Flutter event stream. setState posts a StateChangeTask to the main
 * looper, and onListen and onCancel store or clear the event sink that a listener supplies.
 */
package app.flutter.events;

import executors.StateChangeTask;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.EventChannel;

import actions.ActionMode;

public final class StreamStateHandler implements EventChannel.StreamHandler {
    public EventChannel.EventSink eventSink;
    public final Handler handler;
    public ActionMode state;

    /**
     * Starts in STOP, so a first setState(STOP) posts nothing.
     */
    public StreamStateHandler() {
        this.state = ActionMode.STOP;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void setState(final ActionMode state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Repeated calls with the current mode post no task.
        if (this.state != state) {
            this.state = state;
            this.handler.post(new StateChangeTask(8, this, state));
        }
    }

    @Override
    public final void onCancel(final Object o) {
        this.eventSink = null;
    }

    @Override
    public final void onListen(final Object o, final EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }
}
