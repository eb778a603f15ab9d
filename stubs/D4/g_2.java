/* Stand-in for the printing plugin's minified class D4.g_2: the HTML print job callback: job d, its plugin b (channel c) and job id g. */
package D4;

import io.flutter.plugin.common.MethodChannel;

public final class g_2 {
    public final Job d;

    public g_2(Job d) {
        this.d = d;
    }

    public static final class Job {
        public final Plugin b;
        public final Object g;

        public Job(Plugin b, Object g) {
            this.b = b;
            this.g = g;
        }
    }

    public static final class Plugin {
        public final MethodChannel c;

        public Plugin(MethodChannel c) {
            this.c = c;
        }
    }
}
