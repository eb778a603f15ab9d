/*
 * Exercises the home-screen widgets in three sizes and the router picker under Robolectric,
 * checking what each widget draws from the preferences file "omr_home_widget". A typical test
 * places a widget through the shadow AppWidgetManager and waits for the background worker that its
 * first update starts. It then writes the cached summary, token, language and error keys, redraws
 * through MainActivity, and reads the views the shadow host built. All tests share the preferences
 * and the work executor, so every test ends by draining that executor. The picker tests launch the
 * configure activity with a widget id, then check what it stores and which result it returns.
 */
package net.evvirex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget2.ThemeColors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.evvirex.app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import workmanager.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Layout and view ids are written as raw resource numbers, so they find the views only while
     * the app's generated resources keep these numbers.
     */
    static final int SMALL = 0x7f0c0034, MEDIUM = 0x7f0c0033, LARGE = 0x7f0c0032;
    static final int AGE = 0x7f0900ef, BADGE = 0x7f0900f1, CONTENT = 0x7f0900f2, HS_VALUE = 0x7f0900f6,
            M_ROW1 = 0x7f0900f7, M_ROW1_VALUE = 0x7f0900f9, M_ROW3 = 0x7f0900fd, M_ROW3_VALUE = 0x7f0900ff,
            MESSAGE = 0x7f090100, TITLE = 0x7f090101, PPP_VALUE = 0x7f090104, RING = 0x7f090105,
            L_ROW1_VALUE = 0x7f09010b, L_ROW2 = 0x7f09010c, L_ROW2_VALUE = 0x7f09010e;
    /**
     * The cached summary the widgets read back: 30 online (20 ppp, 10 hotspot), 4 expiring today,
     * 2 recently expired and 12 collected with the label "12 $". It also carries network name
     * "Home", the online level "bad", and a spark series whose last point is null.
     */
    static final String SUMMARY = "{\"ok\":true,\"online\":{\"total\":30,\"ppp\":20,\"hotspot\":10},"
            + "\"expiring\":{\"today\":4},\"expired_recent\":2,\"collected_today\":12,\"collected_label\":\"12 $\","
            + "\"network_name\":\"Home\",\"level\":{\"online\":\"bad\"},\"spark\":[10,60,null]}";

    final Context ctx = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
    /**
     * Writes to this file are what the tests change between redraws; mode 0 is
     * Context.MODE_PRIVATE.
     */
    final SharedPreferences prefs = ctx.getSharedPreferences("omr_home_widget", 0);

    /**
     * Posts a countdown onto the serial work executor and waits for it, so tasks queued there
     * before it are started first. If the countdown has not run within 30 seconds, the assert
     * fails the test instead of letting it hang.
     */
    static void drain(Context ctx) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        WorkManagerImpl.getInstance(ctx).workTaskExecutor.serialTaskExecutor.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    /** Places a widget (its first update runs the worker, which has no token yet), then caches a summary. */
    int place(Class<? extends app.widget2.HomeWidgetProvider> size, int layout, String lang, String data, long ageMs) throws Exception {
        // Robolectric's createWidget runs the provider's first update at once, which starts the
        // worker; the attached info makes the manager report this provider class for the id.
        int id = shadowOf(manager).createWidget(size, layout);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(ctx, size);
        shadowOf(manager).putWidgetInfo(id, info);
        // Waiting here lets the no-token run end before the token and cache are written. The cache
        // time is now minus ageMs, so 5 * 60000 gives an entry five minutes old.
        drain(ctx);
        // An http base keeps the worker off the network: it stores "net" without connecting.
        prefs.edit().putString("cfg_token", "t").putString("cfg_base", "http://localhost").putString("cfg_lang", lang).putString("data_", data)
                .putLong("at_", System.currentTimeMillis() - ageMs).apply();
        return id;
    }

    /** The host draws each update anew (Robolectric's view recycling in reapply is unreliable). */
    @Before
    public void host() {
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
    }

    /** No worker outlives its test. */
    @After
    public void settle() throws Exception {
        drain(ctx);
    }

    /** Redraws every widget as a configuration change does. */
    void redraw() {
        // Each call builds and sets up a new MainActivity just to deliver the configuration
        // change.
        Robolectric.buildActivity(MainActivity.class).setup().get().onConfigurationChanged(new Configuration());
    }

    /**
     * Both helpers read the view tree the shadow host built at the latest update, so they see the
     * state after the most recent redraw.
     */
    String text(int widget, int view) {
        return ((TextView) shadowOf(manager).getViewFor(widget).findViewById(view)).getText().toString();
    }

    int visibility(int widget, int view) {
        return shadowOf(manager).getViewFor(widget).findViewById(view).getVisibility();
    }

    @Test
    public void eachSizeDrawsTheCachedSummary() throws Exception {
        // Only the small widget goes through place; the medium and large ones are created
        // afterwards and read the same cache. An age of 5 * 60000 ms is 5 minutes, shown as "5m
        // ago".
        int small = place(OmrWidgetSmall.class, SMALL, "en", SUMMARY, 5 * 60000L);
        int medium = shadowOf(manager).createWidget(OmrWidgetMedium.class, MEDIUM);
        int large = shadowOf(manager).createWidget(OmrWidgetLarge.class, LARGE);
        redraw();
        // With a fresh cache and no error, neither the message nor the badge is shown.
        assertEquals(View.GONE, visibility(small, MESSAGE));
        assertEquals(View.GONE, visibility(small, BADGE));
        assertEquals("Home 5m ago", text(small, TITLE) + " " + text(small, AGE));
        ImageView ring = shadowOf(manager).getViewFor(small).findViewById(RING);
        // A bitmap with non-zero width shows that the ring was actually rendered.
        assertTrue(((BitmapDrawable) ring.getDrawable()).getBitmap().getWidth() > 0);
        // The medium widget draws a spark bitmap from the series, even with its null point.
        ImageView spark = shadowOf(manager).getViewFor(medium).findViewById(0x7f090108);
        assertTrue(((BitmapDrawable) spark.getDrawable()).getBitmap().getWidth() > 0);
        // The medium rows read the online total 30, the 4 expiring today, and the collected label
        // "12 $" rather than the number 12.
        assertEquals("30 4 12 $", text(medium, M_ROW1_VALUE) + " " + text(medium, 0x7f0900fc) + " " + text(medium, M_ROW3_VALUE));
        // The large widget splits online into ppp 20 and hotspot 10, then shows expiring 4 and
        // recently expired 2.
        assertEquals("20 10 4 2", text(large, PPP_VALUE) + " " + text(large, HS_VALUE) + " " + text(large, L_ROW1_VALUE) + " " + text(large, L_ROW2_VALUE));
        // Level colours: the medium value text takes the level's colour, the large row its background.
        assertEquals(0xFFFF5252, ((TextView) shadowOf(manager).getViewFor(medium).findViewById(M_ROW1_VALUE)).getCurrentTextColor());
        View expiredRow = shadowOf(manager).getViewFor(large).findViewById(L_ROW2);
        // The background is checked by the drawable resource it was created from.
        assertEquals(0x7f080088, shadowOf(expiredRow.getBackground()).getCreatedFromResId());
    }

    @Test
    public void messagesAndTheLockedState() throws Exception {
        // The widget is created without place, so it has no token, cache or language yet; drain
        // lets that first worker run end before the language is set.
        int small = shadowOf(manager).createWidget(OmrWidgetSmall.class, SMALL);
        drain(ctx);
        prefs.edit().putString("cfg_lang", "en").apply();
        redraw();
        // Without a token, the sign-in message shows and the content is made invisible (still laid
        // out) rather than gone.
        assertEquals("OmrTik\n\nSign in to RouterDesk to see your numbers", text(small, MESSAGE));
        assertEquals(View.INVISIBLE, visibility(small, CONTENT));
        prefs.edit().putString("cfg_token", "t").apply();
        redraw();
        // A token without cached data gives the fetching message.
        assertEquals("OmrTik\n\nFetching your network numbers\u2026", text(small, MESSAGE));
        // An "auth" error outranks cached data and brings back the sign-in message.
        prefs.edit().putString("data_", SUMMARY).putString("err_", "auth").apply();
        redraw();
        assertEquals("OmrTik\n\nSign in to RouterDesk to see your numbers", text(small, MESSAGE));
        // A locked router draws without data, its values masked.
        prefs.edit().remove("data_").putString("err_", "locked").apply();
        int large = shadowOf(manager).createWidget(OmrWidgetLarge.class, LARGE);
        redraw();
        // Locked with no cached data: the message hides, and the badge asks the user to open the
        // app to enable it. The title and age are empty, and the large values show three bullets
        // each.
        assertEquals(View.GONE, visibility(small, MESSAGE));
        assertEquals("Open RouterDesk to enable", text(small, BADGE));
        assertEquals(View.VISIBLE, visibility(small, BADGE));
        assertEquals("", text(small, TITLE) + text(small, AGE));
        assertEquals("\u2022\u2022\u2022 \u2022\u2022\u2022", text(large, PPP_VALUE) + " " + text(large, L_ROW2_VALUE));
    }

    @Test
    public void arabicReversesTheRowsAndUnusedSlotsHide() throws Exception {
        // In Arabic with collected_today removed, the online total 30 lands in the third row and
        // the first row is hidden.
        int medium = place(OmrWidgetMedium.class, MEDIUM, "ar", SUMMARY.replace("\"collected_today\":12,", ""), 0);
        redraw();
        assertEquals("30", text(medium, M_ROW3_VALUE));
        assertEquals(View.GONE, visibility(medium, M_ROW1));
        // Back in English, with collected_today kept but collected_label removed, the third row
        // stays shown and reads "0".
        prefs.edit().putString("cfg_lang", "en").putString("data_", SUMMARY.replace("\"collected_label\":\"12 $\",", "")).apply();
        redraw();
        assertEquals(View.VISIBLE, visibility(medium, M_ROW3));
        assertEquals("0", text(medium, M_ROW3_VALUE));
    }

    @Test
    public void ageTextThresholdsAndTheStaleBadge() throws Exception {
        // Each case gives a language and how many milliseconds ago the cache was written. 9000000
        // ms is 2.5 h and shows "2h ago", 180000000 ms is 50 h and shows "2d ago", and both a
        // future time (-60000) and 30 s show "just now".
        int small = place(OmrWidgetSmall.class, SMALL, "en", SUMMARY, 30000L);
        String[][] cases = {{"en", "-60000", "just now"}, {"en", "30000", "just now"}, {"en", "9000000", "2h ago"},
                {"en", "180000000", "2d ago"}, {"fr", "9000000", "il y a 2 h"}, {"ar", "180000000", "\u0645\u0646\u0630 2 \u064a"}};
        for (String[] c : cases) {
            prefs.edit().putString("cfg_lang", c[0]).putLong("at_", System.currentTimeMillis() - Long.parseLong(c[1])).apply();
            redraw();
            assertEquals(c[2], text(small, AGE));
            // The stale badge shows only past 7200000 ms (2 h), which here means the 9000000 and
            // 180000000 cases.
            assertEquals(Long.parseLong(c[1]) > 7200000L ? View.VISIBLE : View.GONE, visibility(small, BADGE));
        }
        // The cache is still 50 h old from the last case, so the "net" error's "Offline" text
        // takes the badge over from the stale notice.
        prefs.edit().putString("cfg_lang", "en").putString("err_", "net").apply();
        redraw();
        assertEquals("Offline", text(small, BADGE));
        assertEquals(View.VISIBLE, visibility(small, BADGE));
    }

    @Test
    public void levelColours() {
        ThemeColors dark = new ThemeColors(true);
        assertEquals(dark.neutral, dark.colorForLevel("none"));
        assertEquals(dark.bad, dark.colorForLevel("bad"));
        assertEquals(dark.warning, dark.colorForLevel("warn"));
        assertEquals(dark.ok, dark.colorForLevel("good"));
    }

    private ActivityController<OmrWidgetConfigActivity> configure(int widgetId) {
        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, the extra a host
        // sends with the configure action.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra("appWidgetId", widgetId);
        return Robolectric.buildActivity(OmrWidgetConfigActivity.class, intent).setup();
    }

    @Test
    public void pickerBindsTheWidgetToTheTappedRouter() throws Exception {
        int id = place(OmrWidgetSmall.class, SMALL, "en", SUMMARY, 0);
        // Three routers: one with a name, one with only a key, and one with an empty key; r2 is
        // stored as this widget's current choice.
        prefs.edit().putString("routers", "[{\"key\":\"r1\",\"name\":\"Home\"},{\"key\":\"r2\"},{\"key\":\"\"}]")
                .putString("w_router_" + id, "r2").apply();
        OmrWidgetConfigActivity picker = configure(id).get();
        // The card is reached as content, then the backdrop, then its first child, then that
        // child's first child. The later cancel test clicks the same backdrop.
        ViewGroup card = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        card = (ViewGroup) card.getChildAt(0);
        // The prompt plus three rows: "Home" by name, "r2" by key since it has no name, and "All
        // routers".
        assertEquals(4, card.getChildCount());
        assertEquals("Which router should this widget show?", ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals("Home r2 All routers", ((TextView) card.getChildAt(1)).getText() + " " + ((TextView) card.getChildAt(2)).getText() + " " + ((TextView) card.getChildAt(3)).getText());
        // The row of the stored choice r2 is drawn in a different text colour from the other rows.
        assertEquals(0xFF0A0E27, ((TextView) card.getChildAt(2)).getCurrentTextColor());
        assertEquals(-1, ((TextView) card.getChildAt(1)).getCurrentTextColor());
        // Tapping the first row stores r1, returns RESULT_OK, finishes the picker and registers
        // the periodic refresh work under its unique name.
        card.getChildAt(1).performClick();
        assertEquals("r1", prefs.getString("w_router_" + id, null));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertTrue(WorkManagerImpl.getInstance(ctx).getUniqueWork("omr_home_widget_periodic") != null);

        // The backdrop closes the picker without a choice.
        OmrWidgetConfigActivity again = configure(id).get();
        ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());

        // Deleting the widget drops its router choice.
        new OmrWidgetSmall().onDeleted(ctx, new int[] {id});
        assertEquals(null, prefs.getString("w_router_" + id, null));
    }

    @Test
    public void pickerWithOneRouterOrAForeignWidget() throws Exception {
        int id = place(OmrWidgetSmall.class, SMALL, "en", SUMMARY, 0);
        prefs.edit().putString("routers", "[{\"key\":\"r1\"}]").apply();
        OmrWidgetConfigActivity picker = configure(id).get();
        // With a single router, the picker stores an empty choice during setup and finishes with
        // RESULT_OK without waiting for a tap.
        assertEquals("", prefs.getString("w_router_" + id, null));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // Id 0 is AppWidgetManager.INVALID_APPWIDGET_ID and 9999 was never placed; both make the
        // picker cancel and finish.
        for (int foreign : new int[] {0, 9999}) {
            OmrWidgetConfigActivity cancelled = configure(foreign).get();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
            assertTrue(cancelled.isFinishing());
        }
    }
}
