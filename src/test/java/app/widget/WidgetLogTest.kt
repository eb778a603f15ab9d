/*
 * Checks WidgetLog's level gate and its tag truncation. Both depend on static state
 * (WidgetLog.level and Build.VERSION.SDK_INT), which reset restores after every test.
 */
package app.widget

import android.os.Build
import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WidgetLogTest {
    /**
     * Both values are static and survive across tests, so leaving ASSERT or SDK 25 in place would
     * change the outcome of later tests.
     */
    @After
    fun reset() {
        WidgetLog.level = Log.DEBUG
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }

    @Test
    fun levelsPassOrDeferToPlatform() {
        // DEBUG and up pass at the default; below it the platform (INFO and up here) decides.
        assertTrue(WidgetLog.isDebugLoggable("Q"))
        assertFalse(WidgetLog.isLoggable(Log.VERBOSE, "Q"))
        WidgetLog.level = Log.ASSERT
        assertFalse(WidgetLog.isDebugLoggable("Q"))
        // At level ASSERT every call defers to the platform. With Q loggable only from ERROR, the
        // warning is dropped and just "e" is logged.
        ShadowLog.setLoggable("Q", Log.ERROR)
        WidgetLog.logWarn("Q", "w")
        WidgetLog.logError("Q", "e")
        assertEquals(listOf("e"), ShadowLog.getLogsForTag("Q").map { it.msg })
        // The no-argument checks use the tag CXCP, so its platform level decides them.
        ShadowLog.setLoggable("CXCP", Log.ERROR)
        assertFalse(WidgetLog.isWarnLoggable())
        assertTrue(WidgetLog.isErrorLoggable())
    }

    @Test
    fun longTagsCutOnlyUpToApi25() {
        val tag = "T".repeat(30)
        assertEquals(tag, WidgetLog.truncateTag(tag))
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        // The 30-character tag is kept whole at SDK 35 but cut to 23 characters at SDK 25,
        // matching the platform's older tag-length limit.
        assertEquals(23, WidgetLog.truncateTag(tag).length)
    }
}
