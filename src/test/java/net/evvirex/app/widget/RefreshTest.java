/*
 * Runs the widget refresh end to end against a local HTTPS summary server loaded from ROUTERS.
 * start places a small widget mapped to router r1. setConfig sends the config through the
 * home_widget channel and drains the work queue, so each test then reads the data_, err_ and
 * routers preferences the refresh wrote and the widget's drawn text. stop drains again and
 * restores the platform socket factory.
 */
package net.evvirex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.widget.WidgetScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import net.evvirex.app.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.flutter.plugin.common.MethodCall;
import server.SummaryApiServer;
import workmanager.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    /**
     * Router r1 carries online counts and a spark series, and r2 is marked locked. A request made
     * with a token other than "tok" ends as an auth error.
     */
    static final String ROUTERS = "{\"token\":\"tok\",\"routers\":[{\"key\":\"r1\",\"name\":\"Home\",\"network_name\":\"Home\","
            + "\"online\":{\"total\":7,\"ppp\":5,\"hotspot\":2},\"spark\":[1,7]},{\"key\":\"r2\",\"locked\":true}]}";

    final Context ctx = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = ctx.getSharedPreferences("omr_home_widget", 0);
    final AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
    SummaryApiServer server;
    SSLSocketFactory platformFactory;
    MainActivity activity;
    int widget;

    @Before
    public void start() throws Exception {
        File routers = File.createTempFile("routers", ".json");
        routers.deleteOnExit();
        Files.write(routers.toPath(), ROUTERS.getBytes(StandardCharsets.UTF_8));
        server = new SummaryApiServer(routers, 0);
        // The platform factory is saved so stop can put it back and later tests do not keep
        // trusting this server.
        platformFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        widget = shadowOf(manager).createWidget(OmrWidgetSmall.class, WidgetsTest.SMALL);
        // Draining here lets the work triggered by placing the widget finish before the test
        // changes preferences.
        WidgetsTest.drain(ctx);
        // The language is set to en because the text assertions compare English strings.
        prefs.edit().putString("w_router_" + widget, "r1").putString("cfg_lang", "en").apply();
    }

    @After
    public void stop() throws Exception {
        // Draining before stopping lets any queued refresh finish while the server is still up.
        WidgetsTest.drain(ctx);
        server.stop();
        HttpsURLConnection.setDefaultSSLSocketFactory(platformFactory);
    }

    void setConfig(String token, String base) throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("token", token);
        args.put("base", base);
        args.put("build", "42");
        activity.getFlutterEngine().getDartExecutor().sendFromDart("omr/home_widget", new MethodCall("setConfig", args), r -> { });
        // Draining makes the refresh complete before setConfig returns, so callers can read its
        // results straight away.
        WidgetsTest.drain(ctx);
    }

    String text(int view) {
        return ((TextView) shadowOf(manager).getViewFor(widget).findViewById(view)).getText().toString();
    }

    @Test
    public void setConfigFetchesTheSummaryAndTheWidgetDrawsIt() throws Exception {
        setConfig("tok", server.base());
        // The router's raw summary is cached under data_r1. The routers list keeps every router,
        // including the locked r2.
        assertTrue(prefs.getString("data_r1", "").contains("\"total\":7"));
        assertEquals("r2", new JSONArray(prefs.getString("routers", "[]")).getJSONObject(1).getString("key"));
        assertEquals("Home", text(WidgetsTest.TITLE));
        assertEquals("just now", text(WidgetsTest.AGE));
    }

    @Test
    public void theServerSeesTheQueryAndHeaders() throws Exception {
        // A trailing slash on the base still yields the same query.
        setConfig("tok", server.base() + "/");
        // The offset is in minutes, so a zone at UTC+3 sends tz=180.
        int tz = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        assertEquals("tz=" + tz + "&router=r1", server.lastQuery);
        assertEquals("Widget tok", server.lastHeaders.get("authorization"));
        assertEquals("application/json", server.lastHeaders.get("accept"));
        assertEquals("android", server.lastHeaders.get("x-app-platform"));
        assertEquals("42", server.lastHeaders.get("x-app-build"));
        // With no router mapped to the widget, the router parameter is left out and only tz is
        // sent.
        prefs.edit().putString("w_router_" + widget, "").apply();
        WidgetScheduler.enqueueNowWork(ctx);
        WidgetsTest.drain(ctx);
        assertEquals("tz=" + tz, server.lastQuery);
    }

    @Test
    public void aWrongTokenAsksToSignIn() throws Exception {
        // The stale data is there to show that an auth error removes the cached data, not just
        // that none is written.
        prefs.edit().putString("data_r1", "{\"ok\":true}").apply();
        setConfig("wrong", server.base());
        assertEquals("auth", prefs.getString("err_r1", null));
        assertEquals(null, prefs.getString("data_r1", null));
        assertEquals("OmrTik\n\nSign in to RouterDesk to see your numbers", text(WidgetsTest.MESSAGE));
    }

    @Test
    public void aLockedRouterClearsItsData() throws Exception {
        // A locked router clears its cached data, records the locked error and shows an enabling
        // hint in the badge.
        prefs.edit().putString("w_router_" + widget, "r2").putString("data_r2", "{\"ok\":true}").apply();
        setConfig("tok", server.base());
        assertEquals("locked", prefs.getString("err_r2", null));
        assertEquals(null, prefs.getString("data_r2", null));
        assertEquals("Open RouterDesk to enable", text(WidgetsTest.BADGE));
    }

    @Test
    public void networkFailuresKeepTheLastData() throws Exception {
        setConfig("tok", server.base());
        String data = prefs.getString("data_r1", null);
        // Once the server stops, the refresh records a net error but keeps the last data and shows
        // Offline.
        server.stop();
        WidgetScheduler.enqueueNowWork(ctx);
        WidgetsTest.drain(ctx);
        assertEquals("net", prefs.getString("err_r1", null));
        assertEquals(data, prefs.getString("data_r1", null));
        assertEquals("Offline", text(WidgetsTest.BADGE));

        prefs.edit().remove("err_r1").apply();
        // An http: base against the HTTPS server also ends as a net error.
        setConfig("tok2", server.base().replace("https:", "http:"));
        assertEquals("net", prefs.getString("err_r1", null));
    }

    @Test
    public void periodicWorkIsKeptAndCancelledWithTheLastWidget() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(ctx);
        WidgetScheduler.enqueuePeriodicWork(ctx);
        Object first = work.getUniqueWork("omr_home_widget_periodic");
        // Enqueuing again keeps the first request. Its interval of 1800000 ms is 30 minutes.
        WidgetScheduler.enqueuePeriodicWork(ctx);
        assertEquals(first, work.getUniqueWork("omr_home_widget_periodic"));
        assertEquals(1800000L, work.getUniqueWork("omr_home_widget_periodic").workSpec.intervalDuration);

        // While a widget remains, disabling cancels nothing.
        new OmrWidgetSmall().onDisabled(ctx);
        WidgetsTest.drain(ctx);
        assertEquals(first, work.getUniqueWork("omr_home_widget_periodic"));

        // The host removes the last widget, then disables the provider.
        ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(manager), "widgetInfos")).remove(widget);
        new OmrWidgetSmall().onDisabled(ctx);
        WidgetsTest.drain(ctx);
        assertEquals(null, work.getUniqueWork("omr_home_widget_periodic"));
        // The immediate work replaces a request still waiting its turn.
        CountDownLatch hold = new CountDownLatch(1);
        // Blocking the serial executor keeps the first immediate request waiting. A second enqueue
        // therefore replaces it with a different record rather than keeping it.
        work.workTaskExecutor.serialTaskExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        WidgetScheduler.enqueueNowWork(ctx);
        Object now = work.getUniqueWork("omr_home_widget_now");
        WidgetScheduler.enqueueNowWork(ctx);
        assertNotEquals(now, work.getUniqueWork("omr_home_widget_now"));
        assertTrue(now != null && work.getUniqueWork("omr_home_widget_now") != null);
        // Releasing the executor lets the queued work run, and stop drains it.
        hold.countDown();
    }
}
