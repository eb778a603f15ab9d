/*
 * Places a medium widget and replays a fixed sequence of Dart calls against the launched activity,
 * printing each reply. It then waits for the queued widget work and prints the text the widget
 * shows.
 */
package net.evvirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;

import net.evvirex.app.widget.OmrWidgetMedium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SummaryApiServer;
import workmanager.WorkManagerImpl;

/**
 * The start command: Android (Robolectric) launches MainActivity from the launcher intent, or from
 * -Dlink=..., with the summary API stand-in serving stubs/server/routers.json; this class plays
 * Dart and prints what it sends and receives. Run: mvn -q test -Dtest=StartApp [-Dlink=omrtik://widget/online]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and server.base() supplies the address to
        // use.
        SummaryApiServer server = new SummaryApiServer(new File("stubs/server/routers.json"), 0);
        // HTTPS connections from the app then trust the server's certificate. Without this, the
        // widget's summary fetch would fail the TLS handshake.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        String link = System.getProperty("link", "");
        // An empty link property means a launcher start; otherwise the link is opened as a VIEW
        // intent.
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("MainActivity started from " + intent);
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        Map<String, Object> config = new HashMap<>();
        config.put("token", "demo-token");
        config.put("base", server.base());
        config.put("lang", "en");
        String[][] calls = {{"omr/home_widget", "takeInitialLink"}, {"omr/assistant", "takeInitial"},
                {"appowner/device", "deviceName"}, {"appowner/device", "appCert"}, {"omr/code_scanner", "scan"},
                {"omr/home_widget", "canPin"}, {"omr/home_widget", "setConfig"}, {"omr/home_widget", "hasToken"}};
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        // The widget is placed before setConfig is sent, because setConfig only schedules work
        // while a widget exists.
        int widget = shadowOf(manager).createWidget(OmrWidgetMedium.class, 0x7f0c0033);
        for (String[] call : calls) {
            // Only setConfig takes arguments, which are the token, server base and language from
            // config; every other call sends null.
            Object args = call[1].equals("setConfig") ? config : null;
            dart.sendFromDart(call[0], new MethodCall(call[1], args), reply -> System.out.println("dart: " + call[0] + " " + call[1] + " -> " + reply));
        }
        CountDownLatch done = new CountDownLatch(1);
        // The countdown runs after the work queued ahead of it on the serial executor, so the
        // widget has been drawn by the time await returns.
        WorkManagerImpl.getInstance(activity).workTaskExecutor.serialTaskExecutor.execute(done::countDown);
        done.await();
        System.out.println("medium widget " + widget + " shows:" + texts(shadowOf(manager).getViewFor(widget)));
        server.stop();
    }

    /**
     * Hidden views and their whole subtrees contribute nothing. A visible TextView yields "
     * [text]", and groups join their children depth first. For example, a visible layout holding
     * TextViews "Home" and "7" gives " [Home] [7]".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup skips the loop and yields an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
