package app.widget2;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Immutable snapshot of widget data; the routers list is held as passed, not copied.
 */
public final class RouterState {

    public final int onlineCount, offlineCount, expiringCount, expiredCount, cashToday;
    public final String note, appName;
    public final boolean enabled;
    public final List routers;
    public final String statusLevel, statusCode, statusMessage;
    public final long updatedAt;

    /**
     * Argument order is note, enabled, appName, which differs from the field declaration order, so
     * positional callers must follow this signature.
     */
    public RouterState(int onlineCount, int offlineCount, int expiringCount, int expiredCount,
                        int cashToday, String note, boolean enabled, String appName, List routers,
                        String statusLevel, String statusCode, String statusMessage, long updatedAt) {
        this.onlineCount = onlineCount;
        this.offlineCount = offlineCount;
        this.expiringCount = expiringCount;
        this.expiredCount = expiredCount;
        this.cashToday = cashToday;
        this.note = note;
        this.enabled = enabled;
        this.appName = appName;
        this.routers = routers;
        this.statusLevel = statusLevel;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.updatedAt = updatedAt;
    }

    /**
     * Fallback with zero counts, enabled set, and "none" for every status part, which
     * ThemeColors.colorForLevel maps to neutral.
     */
    public static final RouterState DEFAULT = new RouterState(0, 0, 0, 0, 0, "", true, "RouterDesk", CollectionsKt.emptyList(), "none", "none", "none", 0L);

    static {
        // The resulting list is built but not kept.
        CollectionsKt.listOf(new Integer[]{Integer.valueOf(150),
                Integer.valueOf(138), Integer.valueOf(121), Integer.valueOf(104),
                Integer.valueOf(92), Integer.valueOf(88), Integer.valueOf(95),
                Integer.valueOf(120), Integer.valueOf(152), Integer.valueOf(171),
                Integer.valueOf(186), Integer.valueOf(194), Integer.valueOf(203),
                Integer.valueOf(199), Integer.valueOf(207), Integer.valueOf(214),
                Integer.valueOf(226), Integer.valueOf(232), Integer.valueOf(241),
                Integer.valueOf(252), Integer.valueOf(260), Integer.valueOf(255),
                Integer.valueOf(249), Integer.valueOf(248)});
    }
}
