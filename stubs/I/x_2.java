/* Stand-in for the camera library's minified I.x_2: the camera repository a, executor d, scheduler n and lazy rotation provider o. */
package I;

import O.O_2;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Lazy;

public class x_2 {
    public final O_2 a;
    public final ExecutorService d = Executors.newSingleThreadExecutor();
    public final Scheduler n = new Scheduler();
    public final Lazy o;

    public x_2(O_2 a, Lazy o) {
        this.a = a;
        this.o = o;
    }

    public static final class Scheduler {
        public final ExecutorService a = Executors.newSingleThreadExecutor();

        /** Stops the scheduler thread. */
        public void f() {
            a.shutdown();
        }
    }
}
