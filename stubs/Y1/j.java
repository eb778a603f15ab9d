/* Stand-in for the transport library's minified Y1.j: event store b and work scheduler c. */
package Y1;

public final class j {
    public interface Scheduler {
        void a(S1.i_2 context, int attempt, boolean force);
    }

    public final Z1.d_2 b;
    public final Scheduler c;

    public j(Z1.d_2 b, Scheduler c) {
        this.b = b;
        this.c = c;
    }
}
