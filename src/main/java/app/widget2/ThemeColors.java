/*
 * Chooses a fixed set of packed ARGB color ints for a dark or light theme when the object is
 * built, and maps level strings to some of them. Each field is set once from the isDark flag, and
 * colorForLevel only reads the fields.
 */
package app.widget2;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeColors {

    public final int textPrimary, neutral, neutralDim, good, ok, warning, bad;

    public ThemeColors(boolean isDark) {
        // These are packed ARGB ints as used by android.graphics.Color. Negative values are
        // expected, because a high alpha byte sets the sign bit.
        this.textPrimary = isDark ? Color.WHITE : -15327174;
        this.neutral = isDark ? -1627389953 : -1642717126;
        this.neutralDim = isDark ? 872415231 : 436866599;
        this.good = isDark ? -16729900 : -16611680;
        this.ok = isDark ? -16718432 : -16739990;
        this.warning = isDark ? -19712 : -6395136;
        this.bad = isDark ? -44462 : -3790808;
    }

    public final int colorForLevel(String level) {
        // A null level is rejected here with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(level, "level");
        // Matching is exact and case-sensitive, so any other string, such as "Bad", falls through
        // to ok.
        switch (level) {
            case "none":
                return this.neutral;
            case "bad":
                return this.bad;
            case "warn":
                return this.warning;
            default:
                return this.ok;
        }
    }
}
