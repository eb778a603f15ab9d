/* Stand-in for the messaging library's minified L_2: an intent bound for a service and the task (b) that finishes when it is handled. */
package com.google.firebase.messaging;

import android.content.Intent;
import H2.t_2;

public final class L_2 {
    public final Intent a;
    public final t_2 b = new t_2();

    public L_2(Intent a) {
        this.a = a;
    }
}
