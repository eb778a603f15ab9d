/* Stand-in for the plugin's minified task executors.StateChangeTask: kind 8 sends a StreamStateHandler's new state, by name, to its event sink if one listens. */
package executors;

import actions.ActionMode;
import app.flutter.events.StreamStateHandler;
import io.flutter.plugin.common.EventChannel;

public final class StateChangeTask implements Runnable {
    private final int kind;
    private final StreamStateHandler handler;
    private final ActionMode state;

    public StateChangeTask(int kind, StreamStateHandler handler, ActionMode state) {
        this.kind = kind;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public void run() {
        EventChannel.EventSink sink = handler.eventSink;
        if (kind == 8 && sink != null) sink.success(state.name());
    }
}
