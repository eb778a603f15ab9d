package app.bluetooth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Monitors SCO audio state changes.
 *
 * @see AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED
 */
class BluetoothScoReceiver(val context: Context) : BroadcastReceiver() {
    /**
     * Holds only the SCO state action, so this receiver only sees intents that carry that state.
     */
    val filter = IntentFilter()
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var scoStarted = false

    var listener: ScoStateListener? = null

    /**
     * Being a set, registering an equal callback twice keeps one entry.
     */
    val callbacks: HashSet<ScoCallback> = HashSet()

    val pendingCallbacks: HashSet<ScoCallback> = HashSet()

    init {
        // Initialize our filter
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1, which matches no branch, so the intent is ignored; connecting
        // and error states are likewise ignored.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> { /** When the SCO state is connected */
                /* The callbacks are walked but not notified */
                for (callback in callbacks) {
                }
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> { /** When the SCO state is disconnected */
                /* The callbacks are walked but not notified */
                for (callback in callbacks) {
                }
            }
        }
    }
}
