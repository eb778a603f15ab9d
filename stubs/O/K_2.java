/* Stand-in for the camera library's minified class O.K_2: the camera presence provider: its factory f, repository g, source h, validator i, camera list k, observers m. */
package O;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class K_2 {
    public final Object d = new Object();
    public Future<?> e;
    public Factory f;
    public O_2 g;
    public Runnable h;
    public Validator i;
    public List<?> k = new ArrayList<>();
    public final AtomicBoolean l = new AtomicBoolean(true);
    public final List<j0_2> m = new CopyOnWriteArrayList<>();
    // The cameras attached to the core (a attaches, c detaches).
    public final Set<String> attached = new LinkedHashSet<>();

    public void a(String id) {
        attached.add(id);
    }

    public void c(String id) {
        attached.remove(id);
    }

    // Tells outside presence listeners; there are none here.
    public void b(Set<?> added, Set<?> removed) {
    }

    public interface Validator {
        boolean c(Object inUse, Set<?> removed);
    }

    // The camera factory: b() the ids it has, a() the ids of a list it can open, d() takes a list.
    public static class Factory {
        public final AtomicBoolean j = new AtomicBoolean();
        private List<String> ids = new ArrayList<>();

        public Iterable<String> a(List<?> wanted) {
            List<String> out = new ArrayList<>();
            for (Object id : wanted) {
                out.add((String) id);
            }
            return out;
        }

        public void d(List<?> wanted) {
            ids = (List<String>) a(wanted);
        }

        public List<String> b() {
            return ids;
        }
    }
}
