/*
 * Covers several small helpers. These are the encoders that register their tags in EncoderRegistry
 * when their class loads, TimeOffset.matchesOffset, OutputResult's plain-value test and equality,
 * UTF-8 continuation-byte detection, and ThreadRandom.
 */
package app.widget;

import static org.junit.Assert.*;

import B.W_2;
import app.random.ThreadRandom;
import app.result.OutputResult;
import app.result.TimeOffset;
import encoding.EncodeTarget;
import encoding.Encoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.Test;
import registry.EncoderRegistry;

public class SmallHelpersTest {
    @Test
    public void encodersRegisterTheirTagsWhenLoadedAndRejectEveryInput() throws Exception {
        String[] names = {"Zero", "One", "Two", "Three", "Four", "Five"};
        int[] tags = {3, 4, 3, 2, 3, 1};
        EncodeTarget target = new EncodeTarget() { };
        for (int i = 0; i < names.length; i++) {
            // Class.forName runs the class's static initialiser. The entries appended to
            // REGISTERED after this size are therefore exactly the ones that class registered, for
            // example 4 for ActionEncoderOne.
            int before = EncoderRegistry.REGISTERED.size();
            Class<?> c = Class.forName("app.widget.ActionEncoder" + names[i]);
            List<Map<?, ?>> added = EncoderRegistry.REGISTERED.subList(before, EncoderRegistry.REGISTERED.size());
            assertEquals(names[i], tags[i], added.size());
            for (int j = 0; j < tags[i]; j++) {
                // Each registered map is keyed by WidgetAction.class. Its tags run from 1 up to
                // the count in order, all with the DEFAULT mode.
                WidgetAction a = (WidgetAction) added.get(j).get(WidgetAction.class);
                assertEquals(j + 1, a.tag());
                assertEquals(ActionMode.DEFAULT, a.mode());
            }
            Encoder e = (Encoder) c.getField("INSTANCE").get(null);
            // A null value fails with a NullPointerException. A target that is not an
            // EncodeTarget, or a value of the wrong type, fails with a ClassCastException.
            assertThrows(NullPointerException.class, () -> e.encode(null, target));
            assertThrows(ClassCastException.class, () -> e.encode(null, "not a target"));
            assertThrows(ClassCastException.class, () -> e.encode("v", target));
        }
    }

    @Test
    public void timeOffsetMatchesWhenTheOffsetCancelsTheDifference() {
        TimeOffset t = new TimeOffset();
        assertTrue(t.matchesOffset(1000L, 1000L));
        assertFalse(t.matchesOffset(1001L, 1000L));
        t.offset.a = 5L;
        // Once t.offset.a is 5, 995 matches 1000 because 995 + 5 = 1000, while 1005 does not.
        assertTrue(t.matchesOffset(995L, 1000L));
        assertFalse(t.matchesOffset(1005L, 1000L));
    }

    @Test
    public void outputResultPlainValuesAndEquality() {
        assertFalse(OutputResult.isPlainValue(null));
        assertFalse(OutputResult.isPlainValue(new W_2()));
        assertTrue(OutputResult.isPlainValue(0));
        assertEquals(new OutputResult(null), new OutputResult(null));
        assertEquals(0, new OutputResult(null).hashCode());
        // A separate String instance is used so that equality must come from equals rather than
        // identity. The hash is the value's own hashCode, and a null value hashes to 0.
        OutputResult a = new OutputResult(new String("a"));
        assertEquals(new OutputResult("a"), a);
        assertEquals("a".hashCode(), a.hashCode());
        assertNotEquals(new OutputResult("b"), a);
        assertNotEquals(new OutputResult(null), a);
        // An OutputResult is never equal to the bare value it wraps.
        assertNotEquals(a, "a");
    }

    @Test
    public void utf8BytesTellContinuationBytes() {
        for (int v = 0; v < 256; v++) {
            // Continuation bytes have the bit pattern 10xxxxxx, that is 0x80 to 0xBF. All 256 byte
            // values are checked, and the hex of v names any byte that fails.
            assertEquals(Integer.toHexString(v), (v & 0xC0) != 0x80, Utf8Bytes.isNotContinuationByte((byte) v));
        }
    }

    @Test
    public void threadRandomIsTheCallingThreadsGenerator() {
        // ThreadLocalRandom.current() gives the same generator on a given thread, so getRandom
        // must return that instance and not a new Random.
        assertSame(ThreadLocalRandom.current(), new ThreadRandom().getRandom());
    }
}
