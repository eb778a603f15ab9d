/* Stand-in for the camera library's minified A2.c3_2: a, the executor that runs on the calling thread. */
package A2;

import java.util.concurrent.Executor;

public final class c3_2 {
    public static Executor a() {
        return Runnable::run;
    }
}
