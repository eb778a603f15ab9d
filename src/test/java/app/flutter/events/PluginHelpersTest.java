/*
 * Checks three Android helpers under Robolectric: a stream state handler that forwards state
 * changes to an EventChannel sink, a Bluetooth SCO broadcast receiver, and a user-unlocked query.
 * The sink tags any event it receives off the main looper, so a clean event proves it was posted
 * there. The test drives the main looper by hand with idle() to control when posts run.
 */
package app.flutter.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actions.ActionMode;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.UserManager;
import app.bluetooth.BluetoothScoReceiver;
import app.bluetooth.ScoCallback;
import app.widget.UserStateUtil;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginHelpersTest {
    @Test
    public void stateChangesReachTheListeningSinkOnTheMainLooper() throws Exception {
        StreamStateHandler h = new StreamStateHandler();
        List<Object> events = new ArrayList<>();
        h.onListen(null, new EventChannel.EventSink() {
            public void success(Object e) {
                events.add(Looper.myLooper() == Looper.getMainLooper() ? e : "off main: " + e);
            }

            public void error(String c, String m, Object d) {
            }

            public void endOfStream() {
            }
        });
        h.setState(ActionMode.STOP); // the start state: nothing to post
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // A change made on another thread is queued on the main looper rather than sent at once,
        // so events stays empty until the looper idles.
        Thread t = new Thread(() -> h.setState(ActionMode.START));
        t.start();
        t.join();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("START"), events);
        // Setting the state that is already current posts nothing.
        h.setState(ActionMode.START);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // After onCancel, a state change no longer reaches the sink, so events keeps only START.
        h.onCancel(null);
        h.setState(ActionMode.STOP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("START"), events);
    }

    @Test
    public void scoReceiverFiltersTheScoActionAndTakesEachState() {
        Context ctx = RuntimeEnvironment.getApplication();
        BluetoothScoReceiver r = new BluetoothScoReceiver(ctx);
        // The filter holds exactly one action, the SCO audio state update.
        assertEquals(1, r.getFilter().countActions());
        assertTrue(r.getFilter().hasAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        ScoCallback cb = new ScoCallback() { };
        r.getCallbacks().add(cb);
        // -2 stands for an intent sent without the state extra. For connected, disconnected and
        // missing state alike, scoStarted stays false, the callback stays registered and nothing
        // is left pending.
        for (int state : new int[] {AudioManager.SCO_AUDIO_STATE_CONNECTED, AudioManager.SCO_AUDIO_STATE_DISCONNECTED, -2}) {
            Intent i = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            r.onReceive(ctx, state == -2 ? i : i.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state));
            assertFalse(r.getScoStarted());
            assertEquals(List.of(cb), new ArrayList<>(r.getCallbacks()));
            assertTrue(r.getPendingCallbacks().isEmpty());
        }
    }

    @Test
    public void userUnlockedFollowsTheUserManager() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Robolectric reports the user as unlocked by default, and flipping the shadow's flag
        // flips the helper's answer.
        assertTrue(UserStateUtil.isUserUnlocked(ctx));
        shadowOf(ctx.getSystemService(UserManager.class)).setUserUnlocked(false);
        assertFalse(UserStateUtil.isUserUnlocked(ctx));
    }
}
