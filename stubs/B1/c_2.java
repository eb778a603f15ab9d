/* Stand-in for the minified runnable B1.c_2: 11 ends a camera shutdown, 19/21 reply a scanner start or failure, 26 ends one camera's release. */
package B1;

import O.E_2;
import O.O_2;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;

public final class c_2 implements Runnable {
    private final int kind;
    private final Object a, b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((h0.i_2) b).b(null);
                return;
            case 19: {
                N3.d_2 p = (N3.d_2) b;
                ((MethodChannel.Result) a).success(Map.of("width", p.a, "height", p.b, "textureId", p.c));
                return;
            }
            case 21: {
                Exception e = (Exception) a;
                ((MethodChannel.Result) b).error(e.getClass().getSimpleName(), e.getMessage(), null);
                return;
            }
            default: {
                O_2 repo = (O_2) a;
                synchronized (repo.a) {
                    repo.c.remove((E_2) b);
                    if (repo.c.isEmpty()) {
                        repo.e.b(null);
                        repo.e = null;
                        repo.d = null;
                    }
                }
            }
        }
    }
}
