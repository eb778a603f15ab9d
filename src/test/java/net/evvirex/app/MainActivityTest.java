/*
 * Launches MainActivity under Robolectric and plays the Dart side of its Flutter engine. call
 * sends a MethodCall on a channel and captures the synchronous reply, while launch records every
 * message the activity pushes to Dart in toDart. Replies come back as lists. A one-element list
 * holds a result, a three-element list holds an error code, message and details, and null is
 * returned for a method or channel that is not handled. Tests cover the four channels: initial and
 * later deep links, the device name and certificate, the barcode scanner, and home-widget
 * configuration and work scheduling.
 */
package net.evvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;

import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import io.flutter.plugin.common.MethodCall;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.evvirex.app.widget.OmrWidgetSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;

import workmanager.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds "channel message" strings in the order the activity sent them to Dart.
     */
    private final List<String> toDart = new ArrayList<>();

    private MainActivity launch(String link) {
        // A null link means a plain MAIN intent; otherwise a VIEW intent carries the URI as a deep
        // link would.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Outgoing messages are recorded instead of delivered, so tests can assert on what reached
        // Dart.
        activity.getFlutterEngine().getDartExecutor().setDartSide((channel, message, reply) -> toDart.add(channel + " " + message));
        return activity;
    }

    static Object call(MainActivity activity, String channel, String method, Object args) {
        // The array lets the lambda store the reply. If the callback has not run by the time
        // sendFromDart returns, "no reply" is returned and the equality checks fail.
        Object[] reply = {"no reply"};
        activity.getFlutterEngine().getDartExecutor().sendFromDart(channel, new MethodCall(method, args), r -> reply[0] = r);
        return reply[0];
    }

    /**
     * Arguments come as key and value pairs. An odd count makes kv[i + 1] run past the end and
     * throw.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void startsWithItsFourChannels() {
        MainActivity activity = launch(null);
        // Without a link, both initial getters answer null. A channel the activity did not
        // register answers null with no list.
        assertEquals(Collections.singletonList(null), call(activity, "omr/assistant", "takeInitial", null));
        assertEquals(Collections.singletonList(null), call(activity, "omr/home_widget", "takeInitialLink", null));
        assertTrue(((List<?>) call(activity, "appowner/device", "deviceName", null)).get(0) instanceof String);
        assertEquals(Collections.singletonList(null), call(activity, "omr/code_scanner", "scan", null));
        assertEquals(null, call(activity, "omr/other", "x", null));
    }

    @Test
    public void linksWaitForDartOnceAndLaterOnesArrive() {
        // A widget link passed at launch is handed out once by takeInitialLink and then reads as
        // null. It never fills the assistant's initial action.
        String link = "omrtik://widget/online?router=r1";
        MainActivity activity = launch(link);
        assertEquals(Collections.singletonList(link), call(activity, "omr/home_widget", "takeInitialLink", null));
        assertEquals(Collections.singletonList(null), call(activity, "omr/home_widget", "takeInitialLink", null));
        assertEquals(Collections.singletonList(null), call(activity, "omr/assistant", "takeInitial", null));

        MainActivity assistant = launch("omrtik://assistant/open?x=1");
        assertEquals(Collections.singletonList("omrtik://assistant/open?x=1"), call(assistant, "omr/assistant", "takeInitial", null));
        assertEquals(Collections.singletonList(null), call(assistant, "omr/assistant", "takeInitial", null));

        // Once the activity is running, a widget link goes to Dart as onLink and an assistant link
        // as onAction. Any other host is ignored.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("omrtik://widget/home")));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("omrtik://assistant/ask")));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("omrtik://other/x")));
        String tooLong = "omrtik://widget/" + "a".repeat(497);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(tooLong)));
        assertEquals(Arrays.asList("omr/home_widget onLink(omrtik://widget/home)", "omr/assistant onAction(omrtik://assistant/ask)"), toDart);

        assertEquals(Collections.singletonList(null), call(launch(tooLong), "omr/home_widget", "takeInitialLink", null));
        assertEquals(512, MainActivity.getWidgetLink(new Intent(Intent.ACTION_VIEW, Uri.parse(tooLong.substring(0, 512)))).length());
    }

    @Test
    public void deviceChannelNamesTheDeviceAndItsCertificate() throws Exception {
        // The name is the capitalised manufacturer, the model and " · Android " with the release,
        // so "samsung" becomes "Samsung SM-A505F · Android 14".
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-A505F");
        ShadowBuild.setVersionRelease("14");
        MainActivity activity = launch(null);
        assertEquals(Collections.singletonList("Samsung SM-A505F · Android 14"), call(activity, "appowner/device", "deviceName", null));
        // The model already begins with the manufacturer apart from case, so the manufacturer is
        // not repeated. The empty release drops the Android part.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("google Pixel");
        ShadowBuild.setVersionRelease("");
        assertEquals(Collections.singletonList("google Pixel"), call(activity, "appowner/device", "deviceName", null));
        // With both manufacturer and model empty, the reply is a fixed fallback string.
        ShadowBuild.setManufacturer("");
        ShadowBuild.setModel("");
        assertEquals(Collections.singletonList("هاتف أندرويد"), call(activity, "appowner/device", "deviceName", null));

        Signature signature = new Signature(new byte[] {1, 2, 3, -1});
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[] {signature});
        shadowOf(signingInfo).setPastSigningCertificates(new Signature[] {signature});
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signingInfo = signingInfo;
        // The expected value is the SHA-256 of the signature bytes, written as two lowercase hex
        // digits per byte.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(Collections.singletonList(hex.toString()), call(activity, "appowner/device", "appCert", null));
        assertEquals(null, call(activity, "appowner/device", "other", null));
    }

    @Test
    public void scannerAnswersTheBarcodeNullOrAnError() {
        MainActivity activity = launch(null);
        // handIn sets up the next scan's outcome, which is used by only one scan, so the following
        // scan answers null.
        GmsBarcodeScanning.handIn("4006381333931", null);
        assertEquals(Collections.singletonList("4006381333931"), call(activity, "omr/code_scanner", "scan", null));
        assertEquals(Collections.singletonList(null), call(activity, "omr/code_scanner", "scan", null));
        // A failed scan becomes the error code scan_failed with the exception's message and null
        // details.
        GmsBarcodeScanning.handIn(null, new IllegalStateException("camera busy"));
        assertEquals(Arrays.asList("scan_failed", "camera busy", null), call(activity, "omr/code_scanner", "scan", null));
        assertEquals(null, call(activity, "omr/code_scanner", "other", null));
    }

    @Test
    public void homeWidgetChannelStoresConfigAndSchedulesWork() throws Exception {
        MainActivity activity = launch(null);
        Context ctx = activity.getApplicationContext();
        assertEquals(Collections.singletonList(false), call(activity, "omr/home_widget", "hasToken", null));
        // Each argument is stored under a cfg_ key in the omr_home_widget preferences, and paid is
        // kept as a boolean.
        call(activity, "omr/home_widget", "setConfig", args("token", "t1", "base", "https://127.0.0.1:9", "build", "42", "lang", "fr", "paid", true));
        Map<String, ?> prefs = ctx.getSharedPreferences("omr_home_widget", 0).getAll();
        assertEquals(Arrays.asList("t1", "https://127.0.0.1:9", "42", "fr", true),
                Arrays.asList(prefs.get("cfg_token"), prefs.get("cfg_base"), prefs.get("cfg_build"), prefs.get("cfg_lang"), prefs.get("cfg_paid")));
        assertEquals(Collections.singletonList(true), call(activity, "omr/home_widget", "hasToken", null));
        WorkManagerImpl work = WorkManagerImpl.getInstance(ctx);
        // No widget placed: nothing is enqueued.
        assertEquals(null, work.getUniqueWork("omr_home_widget_periodic"));
        call(activity, "omr/home_widget", "refresh", null);
        // With no widget placed, refresh enqueues no immediate work either.
        assertEquals(null, work.getUniqueWork("omr_home_widget_now"));

        shadowOf(AppWidgetManager.getInstance(ctx)).setAlwaysRecreateViewsDuringUpdate(true);
        shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(OmrWidgetSmall.class, 0x7f0c0034);
        // The widget is placed and mapped to a router first, so setConfig has a widget to refresh
        // and schedules the periodic work.
        ctx.getSharedPreferences("omr_home_widget", 0).edit().putString("w_router_7", "r1").apply();
        call(activity, "omr/home_widget", "setConfig", args("token", "t2"));
        assertTrue(work.getUniqueWork("omr_home_widget_periodic") != null);
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so the countdown fires only after the work
        // queued before it has been handled.
        work.workTaskExecutor.serialTaskExecutor.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));

        assertEquals(Collections.singletonList(null), call(activity, "omr/home_widget", "clear", null));
        // clear removes the config and cached data but keeps the per-widget router mappings.
        assertEquals(Collections.singletonMap("w_router_7", "r1"), ctx.getSharedPreferences("omr_home_widget", 0).getAll());

        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(true);
        assertEquals(Collections.singletonList(true), call(activity, "omr/home_widget", "canPin", null));
        assertEquals(Collections.singletonList(true), call(activity, "omr/home_widget", "pin", args("kind", "large")));
        assertEquals(Collections.singletonList(null), call(activity, "omr/assistant", "setAuth", null));
        assertEquals(Collections.singletonList(null), call(activity, "omr/assistant", "clearAuth", null));
        assertEquals(null, call(activity, "omr/assistant", "other", null));
        assertEquals(null, call(activity, "omr/home_widget", "other", null));
        // Arguments that are not a map make setConfig answer an error whose code is home_widget.
        assertEquals("home_widget", ((List<?>) call(activity, "omr/home_widget", "setConfig", "not a map")).get(0));
    }
}
