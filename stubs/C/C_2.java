/* Stand-in for the minified runnable C.C_2: kind 14 lifts a scanner's throttle. */
package C;

public final class C_2 implements Runnable {
    private final Object a;
    private final int b;

    public C_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b == 14) {
            ((M3.s_2) a).n = false;
        }
    }
}
