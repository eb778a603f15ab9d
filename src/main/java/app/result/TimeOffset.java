package app.result;

import A2.T4;

import s4.d_2;

public final class TimeOffset {
    public static final TimeOffset INSTANCE = new TimeOffset();
    public final d_2 offset = T4.c(0L);

    // True when the difference between the two times is exactly cancelled by the stored offset.
    public final boolean matchesOffset(long date, long now) {
        return date - now + ((Number) offset.a).longValue() == 0L;
    }
}
