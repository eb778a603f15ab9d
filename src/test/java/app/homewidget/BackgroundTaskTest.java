package app.homewidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import I.*;
import O.*;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /** Replies seen by a channel result: values, or "code|message" for errors. */
    static class Rec implements MethodChannel.Result {
        final List<Object> got = new ArrayList<>();
        public void success(Object r) { got.add(r); }
        public void error(String c, String m, Object d) { got.add(c + "|" + m); }
        public void notImplemented() {}
    }

    /** A camera frame: a YUV image whose Y plane holds the given pixels (none: no media image). */
    static class Frame extends Image implements f0_2 {
        final byte[] y; final int w, fmt; int closes;
        Frame(byte[] y, int w, int fmt) { this.y = y; this.w = w; this.fmt = fmt; }
        public Image v() { return y == null ? null : this; }
        public int getFormat() { return fmt; }
        public int getWidth() { return w; }
        public int getHeight() { return y.length / w; }
        public long getTimestamp() { return 0; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public void close() { closes++; }
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                public int getRowStride() { return w; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
            }};
        }
        x0_2 proxy() { return new x0_2(this, new Size(w, w), () -> 0); }
    }

    static Frame qr(String text, boolean inverted) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        byte[] y = new byte[120 * 120];
        for (int i = 0; i < y.length; i++) y[i] = m.get(i % 120, i / 120) != inverted ? 0 : (byte) 255;
        return new Frame(y, 120, ImageFormat.YUV_420_888);
    }

    final List<Object> found = new ArrayList<>(), errors = new ArrayList<>();
    final M3.s_2 scanner = new M3.s_2(b -> found.add(((Barcode) ((List) b).get(0)).getRawValue()), errors::add);

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void frameWithoutMediaImageIsDroppedAlsoThroughKind2() {
        Frame f = new Frame(null, 1, 0);
        new BackgroundTask(new BackgroundTask(scanner, 0), 2).analyzeImage(f.proxy());
        assertEquals(1, f.closes);
        assertFalse(scanner.n);
    }

    @Test
    public void barcodeReachesSuccessPathAndNormalSpeedThrottles() throws Exception {
        BackgroundTask task = new BackgroundTask(scanner, 0);
        Frame f = qr("hello", false), second = qr("again", false);
        task.analyzeImage(f.proxy());
        idle();
        assertEquals(List.of("hello"), found);
        assertEquals(1, f.closes);
        task.analyzeImage(second.proxy());
        assertEquals(1, second.closes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scanner.t));
        assertFalse(scanner.n);
        // inverted pixels are read once turned back
        scanner.r = true;
        task.analyzeImage(qr("dark", true).proxy());
        idle();
        assertEquals(List.of("hello", "dark"), found);
    }

    @Test
    public void failingConversionIsLoggedAndFrameClosed() {
        Frame f = new Frame(new byte[4], 2, ImageFormat.JPEG);
        new BackgroundTask(scanner, 0).analyzeImage(f.proxy());
        assertEquals(List.of("Unsupported image format 256"), errors);
        assertEquals(1, f.closes);
    }

    @Test
    public void listenersOfEveryKind() throws Exception {
        Rec r = new Rec();
        new BackgroundTask(new ScanResultHandler(r, 0), 0).e(new Barcode("raw"));
        I1.f_2 client = new I1.f_2();
        client.f = "options";
        new BackgroundTask(client, 5).e(new D2.d_2(null));
        assertEquals(List.of("options"), client.a);
        List<Object> values = new ArrayList<>();
        new BackgroundTask(new M3.i_2(values::add), 3).e(List.of(new Barcode("x")));
        assertEquals(List.of(List.of("x")), values);
        new BackgroundTask(new LocationResultCallback(r, 0), 7).onFailure(new Exception("ignored"));
        new BackgroundTask((Function1) values::add, 3).onFailure(new IllegalStateException());
        new BackgroundTask((Function1) values::add, 3).onFailure(new Exception("boom"));
        assertEquals(List.of("java.lang.IllegalStateException", "boom"), values.subList(1, 3));
        // settings replies of kind 4
        I1.a_2 settings = new I1.a_2(r);
        BackgroundTask k4 = new BackgroundTask(settings, 4);
        k4.onComplete(Tasks.forException(new Exception()));
        k4.onComplete(Tasks.forResult(null));
        k4.onComplete(Tasks.forResult(new D2.d_2(new D2.e_2(new D2.f_2(false, true)))));
        k4.onComplete(Tasks.forResult(new D2.d_2(new D2.e_2(null))));
        String off = "locationServicesDisabled|" + H1.b_2.locationServicesDisabled.a();
        assertEquals(List.of("raw", "errorWhileAcquiringPosition|" + H1.b_2.errorWhileAcquiringPosition.a(), off, off, true, false), r.got);
        BarcodeScanner bs = new BarcodeScanner();
        new BackgroundTask(bs, 8).onComplete(Tasks.forResult(null));
        assertTrue(bs.closed);
        PowerManager.WakeLock lock = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t");
        lock.acquire();
        com.google.firebase.messaging.J_2.a = lock;
        new BackgroundTask(new Intent().putExtra(com.google.firebase.messaging.J_2.EXTRA, true), 26).onComplete(null);
        assertFalse(lock.isHeld());
        com.google.firebase.messaging.L_2 bind = new com.google.firebase.messaging.L_2(new Intent());
        new BackgroundTask(bind, 27).onComplete(null);
        assertTrue(bind.b.j());
        List<Object> cancels = new ArrayList<>();
        Object future = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ScheduledFuture.class},
                (p, m, a) -> cancels.add(m.getName() + a[0]));
        new BackgroundTask(future, 3).onComplete(null);
        assertEquals(List.of("cancelfalse"), cancels);
    }

    @Test
    public void resolversStoreOrWireTheCompleter() throws Exception {
        O_2 repo = new O_2();
        E_2 camera = new E_2();
        repo.b.put("0", camera);
        t0_2 rotation = new t0_2(RuntimeEnvironment.getApplication());
        rotation.c.put("l", "x");
        rotation.d = 90;
        x_2 cameraX = new x_2(repo, LazyKt.lazy(() -> rotation));
        cameraX.o.getValue();
        h0.i_2 done = new h0.i_2(new K2.a_2());
        assertEquals("CameraX shutdownInternal", new BackgroundTask(cameraX, 1).j(done));
        assertNull(done.a.get(5, TimeUnit.SECONDS));
        assertTrue(camera.a && repo.b.isEmpty() && repo.c.isEmpty() && repo.d == null && repo.e == null);
        assertTrue(rotation.c.isEmpty() && rotation.d == -1 && cameraX.n.a.isShutdown());
        h0.i_2 again = new h0.i_2(new K2.a_2());
        new BackgroundTask(cameraX, 1).j(again);
        assertNull(again.a.get(5, TimeUnit.SECONDS));

        K2.a_2 source = new K2.a_2();
        h0.i_2 c = new h0.i_2(new K2.a_2());
        assertEquals("nonCancellationPropagating[" + source + "]", new BackgroundTask(source, 19).j(c));
        source.complete("v");
        assertEquals("v", c.a.get());
        Y.k_2 settable = new Y.k_2();
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new BackgroundTask(settable, 20).j(c));
        Y.m_2 output = new Y.m_2();
        assertEquals("SurfaceOutputImpl close future complete", new BackgroundTask(output, 21).j(c));
        assertTrue(settable.o == c && output.c0 == c);
    }

    @Test
    public void sendRequestPostsGzipJsonAndReadsReplies() throws Exception {
        Map<String, Object> seen = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            seen.put("headers", x.getRequestHeaders());
            seen.put("body", new String(new GZIPInputStream(x.getRequestBody()).readAllBytes()));
            int code = Integer.parseInt(x.getRequestURI().getPath().substring(1));
            if (code == 200) {
                x.getResponseHeaders().add("Content-Encoding", "gzip");
                x.sendResponseHeaders(200, 0);
                try (OutputStream o = new GZIPOutputStream(x.getResponseBody())) {
                    o.write("{\"nextRequestWaitMillis\":1234}".getBytes());
                }
            } else {
                x.getResponseHeaders().add("Location", "http://localhost/next");
                x.sendResponseHeaders(code, -1);
            }
            x.close();
        });
        server.start();
        V2.d_2 config = new V2.d_2(Map.of(R1.j.class, (Function1<Object, Object>) b -> Map.of("logRequest", ((R1.j) b).a)), Map.of(), null, true);
        BackgroundTask task = new BackgroundTask(new Q1.b_2(new P2.i_2(config), 5000), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        R1.j batch = new R1.j(List.of(Map.of("source", 7)));
        try {
            L_2 ok = task.sendRequest(new A1.s_2(new URL(base + 200), batch, "key"));
            assertEquals(200, ok.a);
            assertEquals(1234, ok.c);
            assertEquals("{\"logRequest\":[{\"source\":7}]}", seen.get("body"));
            com.sun.net.httpserver.Headers h = (com.sun.net.httpserver.Headers) seen.get("headers");
            assertEquals("gzip/application/json/gzip/key", h.getFirst("Content-Encoding") + "/" + h.getFirst("Content-Type")
                    + "/" + h.getFirst("Accept-Encoding") + "/" + h.getFirst("X-Goog-Api-Key"));
            for (int code : new int[]{301, 302, 307}) {
                L_2 moved = task.sendRequest(new A1.s_2(new URL(base + code), batch, null));
                assertEquals(code + " http://localhost/next 0", moved.a + " " + moved.b + " " + moved.c);
            }
            assertFalse(((com.sun.net.httpserver.Headers) seen.get("headers")).containsKey("X-Goog-Api-Key"));
            L_2 other = task.sendRequest(new A1.s_2(new URL(base + 503), batch, null));
            assertEquals("503 null 0", other.a + " " + other.b + " " + other.c);
            R1.j unencodable = new R1.j(List.of(new Object()));
            assertEquals(400, task.sendRequest(new A1.s_2(new URL(base + 200), unencodable, null)).a);
        } finally {
            server.stop(0);
        }
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        URL refused = new URL("http://127.0.0.1:" + closed.getLocalPort() + "/");
        assertEquals(500, task.sendRequest(new A1.s_2(refused, batch, null)).a);
    }

    @Test
    public void criticalSectionsOnTheEventStore() {
        Z1.i_2 store = new Z1.i_2(() -> 1_000_000L, new Z1.i_2.Config(600_000));
        SQLiteDatabase db = store.a();
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0), (2, 'fl', 1)");
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES"
                + " (1, 'A', 100000), (1, 'A', 399999), (2, 'B', 200000), (1, 'A', 400000), (2, 'B', 900000)");
        assertEquals(3, new BackgroundTask(store, 23).b());
        assertEquals("2", one(db, "SELECT COUNT(*) FROM events"));
        V1.a_2 metrics = (V1.a_2) new BackgroundTask(store, 22).b();
        StringBuilder s = new StringBuilder();
        for (Object e : metrics.c) {
            Map.Entry<String, List<long[]>> en = (Map.Entry) e;
            s.append(en.getKey()).append(Arrays.toString(en.getValue().get(0)));
        }
        assertEquals("A[1, 2]B[1, 1]", s.toString());
        assertEquals("", metrics.a);
        assertNull(new BackgroundTask(new Y1.i_2(store), 24).b());
        assertEquals("0 1000000", one(db, "SELECT COUNT(*) FROM log_event_dropped") + " " + one(db, "SELECT * FROM global_log_event_state"));
        List<String> scheduled = new ArrayList<>();
        new BackgroundTask(new Y1.j(store, (ctx, attempt, force) -> scheduled.add(ctx.a + attempt + force)), 25).b();
        assertEquals(List.of("cct1false", "fl1false"), scheduled);
    }

    static String one(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void zoomSurfaceViewsComponentsAndImageEvents() throws Exception {
        b_2 control = new b_2();
        scanner.i = new e0.b_2(control);
        assertTrue(new BackgroundTask(new M3.x_2(scanner), 0).setZoom(2.5f));
        assertEquals(2.5f, control.a, 0);
        scanner.i = null;
        assertFalse(new BackgroundTask(new M3.x_2(scanner), 0).setZoom(3f));
        assertThrows(NullPointerException.class, () -> new BackgroundTask(new M3.x_2(null), 0).setZoom(1f));

        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> producer = new ArrayList<>();
        BackgroundTask preview = new BackgroundTask(scanner, new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback c) { producer.add(c); }
            public void setSize(int w, int h) { producer.add(w + "x" + h); }
            public Surface getSurface() { producer.add("surface"); return surface; }
        });
        E0_2 request = new E0_2(new Size(64, 48));
        preview.a(request);
        assertEquals(List.of("64x48", "surface"), producer.subList(1, 3));
        assertSame(surface, request.c);
        ((TextureRegistry.SurfaceProducer.Callback) producer.get(0)).onSurfaceCleanup();
        for (int i = 0; i < 100 && surface.isValid(); i++) Thread.sleep(20);
        assertFalse(surface.isValid());

        Class[] types = {TextView.class};
        assertTrue(new BackgroundTask(types, 0).run(new Button(RuntimeEnvironment.getApplication())));
        assertFalse(new BackgroundTask(types, 0).run(new View(RuntimeEnvironment.getApplication())));
        assertSame(types, new BackgroundTask(types, 0).create(null));

        k0_2 owner = new k0_2();
        List<i0_2> events = new ArrayList<>();
        owner.U = events::add;
        i0_2 reader = new i0_2() {};
        new BackgroundTask(owner, 0).d(reader);
        assertEquals(1, owner.T);
        assertEquals(List.of(reader), events);
    }
}
