/* Stand-in for the camera library's minified class K2.a_2: a listenable future. */
package K2;

import java.util.concurrent.Executor;

public interface a_2 {
    void a(Runnable listener, Executor executor);
}
