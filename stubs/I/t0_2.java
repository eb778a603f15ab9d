/* Stand-in for the camera library's minified rotation provider I.t0_2: orientation listener b, listeners c, last rotation d, under lock a. */
package I;

import android.content.Context;
import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

public class t0_2 {
    public final Object a = new Object();
    public final OrientationEventListener b;
    public final Map<Object, Object> c = new HashMap<>();
    public int d = -1;

    public t0_2(Context context) {
        b = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                synchronized (a) {
                    d = orientation;
                }
            }
        };
    }
}
