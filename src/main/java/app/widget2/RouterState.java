package app.widget2;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Immutable snapshot of widget data; the spark list is held as passed, not copied.
 */
public final class RouterState {

    public final int onlineCount, pppCount, hotspotCount, expiringToday, expiredRecent;
    public final String collectedLabel, networkName;
    public final boolean hasCollected;
    public final List spark;
    public final String onlineLevel, expiringLevel, collectedLevel;
    public final long updatedAt;

    /**
     * Argument order is collectedLabel, hasCollected, networkName, which differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public RouterState(int onlineCount, int pppCount, int hotspotCount, int expiringToday,
                        int expiredRecent, String collectedLabel, boolean hasCollected,
                        String networkName, List spark, String onlineLevel, String expiringLevel,
                        String collectedLevel, long updatedAt) {
        this.onlineCount = onlineCount;
        this.pppCount = pppCount;
        this.hotspotCount = hotspotCount;
        this.expiringToday = expiringToday;
        this.expiredRecent = expiredRecent;
        this.collectedLabel = collectedLabel;
        this.hasCollected = hasCollected;
        this.networkName = networkName;
        this.spark = spark;
        this.onlineLevel = onlineLevel;
        this.expiringLevel = expiringLevel;
        this.collectedLevel = collectedLevel;
        this.updatedAt = updatedAt;
    }

    /**
     * Fallback with zero counts, hasCollected set, and "none" for every level, which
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
