/* Stand-in for the location library's minified I1.a_2: the result a that a settings check answers. */
package I1;

import io.flutter.plugin.common.MethodChannel;

public final class a_2 {
    public final MethodChannel.Result a;

    public a_2(MethodChannel.Result a) {
        this.a = a;
    }
}
