/* Stand-in for the text library's minified class J0.a_2: the shared editable factory; c is the layout change-watcher class. */
package J0;

import android.text.Editable;

public final class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class<?> c;
}
