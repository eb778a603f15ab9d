/* Stand-in for the camera library's minified class I.g_2: a resolution info value (size, crop rect, rotation). */
package I;

import android.graphics.Rect;
import android.util.Size;
import java.util.Objects;

public final class g_2 {
    private final Size a;
    private final Rect b;
    private final int c;

    public g_2(Size a, Rect b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && a.equals(((g_2) o).a) && b.equals(((g_2) o).b) && c == ((g_2) o).c;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "g_2{size=" + a + ", crop=" + b + ", rotation=" + c + "}";
    }
}
