/* Stand-in for the messaging library's minified J_2: the wake lock held while wakeful intents run. */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.PowerManager;

public final class J_2 {
    public static final String EXTRA = "wakeful";
    public static PowerManager.WakeLock a;

    /** Completes a wakeful intent: its mark is removed and the wake lock released. */
    public static void b(Intent intent) {
        if (intent.getBooleanExtra(EXTRA, false)) {
            intent.removeExtra(EXTRA);
            if (a != null && a.isHeld()) {
                a.release();
            }
        }
    }
}
