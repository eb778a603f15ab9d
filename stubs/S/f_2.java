/* Stand-in for the tasks library's minified S.f_2: an executor posting to the main looper. */
package S;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class f_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable r) {
        handler.post(r);
    }
}
