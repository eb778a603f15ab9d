/* Stand-in for the text library's minified class J0.g_2: the text-view helper of a kind-23 wrapper. */
package J0;

import android.widget.TextView;

public final class g_2 {
    public final TextView a;

    public g_2(TextView a) {
        this.a = a;
    }
}
