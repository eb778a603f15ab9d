/*
 * Reports location outcomes to a Flutter MethodChannel.Result: a failure becomes error code
 * "unavailable", `a()` returns null, `c` returns the location mapped by G2_2.b, and `b` turns an
 * H1.b_2 error into an error reply.
 */
package app.homewidget;

import A2.G2_2;

import H2.e_2;

import I1.s_2;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;

import io.flutter.plugin.common.MethodChannel;

public final class LocationResultCallback implements OnFailureListener, e_2, H1.a_2, s_2 {
    public final MethodChannel.Result result;
    /**
     * Stored but has no effect: both branches in `b` report the same way.
     */
    public final int kind;

    public LocationResultCallback(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        this.result.error("unavailable", e.getMessage(), null);
    }

    @Override
    public void a() {
        this.result.success(null);
    }

    @Override
    public void c(Location location) {
        this.result.success(G2_2.b(location));
    }

    @Override
    public void b(H1.b_2 error) {
        switch (this.kind) {
            case 3:
                // The code is the enum's toString() and the message is its `a()`, with no details.
                String code = error.toString();
                String message = error.a();
                this.result.error(code, message, null);
                return;
            default:
                code = error.toString();
                message = error.a();
                this.result.error(code, message, null);
                return;
        }
    }
}
