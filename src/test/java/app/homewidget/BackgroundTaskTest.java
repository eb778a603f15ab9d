/*
 * Exercises BackgroundTask, which is built from a target object and an int kind. It is tested
 * against barcode analysis, listener callbacks, future resolvers, an HTTP upload, an SQLite event
 * store, zoom and surface setup, and scan and location replies. Replies sent to the
 * MethodChannel.Result land in got: successes as values and errors as code|message strings. Frames
 * are made in memory. qr() draws a QR code into a 99x99 single-plane buffer, and Frame counts its
 * close calls, so tests can see that each image is released. Where a reply is posted to the main
 * looper, the test idles the looper by hand before checking.
 */
package app.homewidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import I.*;
import O.*;
import I.x0_2;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.*;
import android.util.Size;
import android.view.*;
import android.widget.*;
import app.widget.ImageReaders;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.J_2;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.*;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry.SurfaceProducer;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.ByteBuffer;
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
    /**
     * The got entry expected for the locationServicesDisabled error: its code, a bar, then the
     * message from a().
     */
    static final String OFF = "locationServicesDisabled|" + H1.b_2.locationServicesDisabled.a();
    final List<Object> got = new ArrayList<>();
    final MethodChannel.Result r = new MethodChannel.Result() {
        public void success(Object v) { got.add(v); }
        public void error(String c, String m, Object d) { got.add(c + "|" + m); }
        public void notImplemented() {}
    };

    /**
     * The bytes in y are laid out as rows of width w, so the height is y.length / w. A frame built
     * with null bytes returns null from v().
     */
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
        public Z_2 j() { return () -> 0; }
        /**
         * Wraps the frame in an x0_2 with a w-by-w size and a supplier that returns 0.
         */
        x0_2 p() { return new x0_2(this, new Size(w, w), () -> 0); }
    }

    static Frame qr(String text, boolean inverted) throws Exception {
        var m = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 99, 99);
        byte[] y = new byte[99 * 99];
        // Index i maps to column i % 99 and row i / 99; for example, i = 100 is column 1, row 1. A
        // set module is 0 and a clear one is 255, unless inverted is true, which swaps the two.
        for (int i = 0; i < y.length; i++) y[i] = (byte) (m.get(i % 99, i / 99) != inverted ? 0 : 255);
        return new Frame(y, 99, 35);
    }

    final List<Object> found = new ArrayList<>(), errors = new ArrayList<>();
    final android.content.Context cx = RuntimeEnvironment.getApplication();
    /**
     * Puts the raw value of the first barcode into found and any error into errors.
     */
    final M3.s_2 scanner = new M3.s_2(b -> found.add(((Barcode) ((List) b).get(0)).getRawValue()), errors::add);

    static BackgroundTask bt(Object target, int kind) { return new BackgroundTask(target, kind); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void analyzeImage() throws Exception {
        Frame none = new Frame(null, 1, 0), f = qr("hello", false), next = qr("again", false), jpeg = new Frame(new byte[4], 2, 256);
        // The frame with no image passes through a nested task. The test only checks that it is
        // closed.
        bt(bt(scanner, 0), 2).analyzeImage(none.p());
        var task = bt(scanner, 0);
        task.analyzeImage(f.p());
        idle();
        task.analyzeImage(next.p());
        assertEquals(List.of("hello"), found);
        // All three frames are closed once each. The frame sent soon after the first result is
        // never reported, not even after the looper moves on by scanner.t milliseconds.
        assertEquals("1 1 1", none.closes + " " + f.closes + " " + next.closes);
        shadowOf(Looper.getMainLooper()).idleFor(scanner.t, TimeUnit.MILLISECONDS);
        // With r set, the inverted code is read as well.
        scanner.r = true;
        task.analyzeImage(qr("dark", true).p());
        idle();
        assertEquals(List.of("hello", "dark"), found);
        scanner.s = N3.c_2.UNRESTRICTED;
        // With s set to UNRESTRICTED, a frame of format 256 reports an unsupported-format error
        // and is still closed.
        task.analyzeImage(jpeg.p());
        assertEquals(List.of("Unsupported image format 256"), errors);
        assertEquals(1, jpeg.closes);
    }

    @Test
    public void listeners() {
        bt(new ScanResultHandler(r, 0), 0).e(new Barcode("raw"));
        var client = new I1.f_2();
        client.f = "opts";
        // Kind 5 on an I1.f_2 leaves its f value in its list a, and the test copies that list into
        // l.
        bt(client, 5).e(new D2.d_2(null));
        List<Object> l = new ArrayList<>(client.a);
        bt(new M3.i_2(l::add), 3).e(List.of(new Barcode("x")));
        bt(new LocationResultCallback(r, 0), 7).onFailure(new Exception("ignored"));
        // A function target receives the class name for an IllegalStateException but the message
        // for any other exception.
        bt((Function1) l::add, 3).onFailure(new IllegalStateException());
        bt((Function1) l::add, 3).onFailure(new Exception("boom"));
        assertEquals(List.of("opts", List.of("x"), "java.lang.IllegalStateException", "boom"), l);
        var k4 = bt(new I1.a_2(r), 4);
        k4.onComplete(Tasks.forException(new Exception()));
        k4.onComplete(Tasks.forResult(null));
        k4.onComplete(Tasks.forResult(new D2.d_2(new D2.e_2(new D2.f_2(false, true)))));
        k4.onComplete(Tasks.forResult(new D2.d_2(new D2.e_2(null))));
        // raw comes from the kind 0 barcode. After it, each of the five location callbacks above
        // adds one entry in call order.
        assertEquals(List.of("raw", "errorWhileAcquiringPosition|" + H1.b_2.errorWhileAcquiringPosition.a(), OFF, OFF, true, false), got);
        var bs = new BarcodeScanner();
        bt(bs, 8).onComplete(Tasks.forResult(null));
        assertTrue(bs.closed);
        Intent wakeful = new Intent().putExtra(J_2.EXTRA, true);
        // Kind 26 on an intent removes the J_2.EXTRA extra, and kind 27 leaves bind.b reporting
        // true from j().
        bt(wakeful, 26).onComplete(null);
        assertFalse(wakeful.hasExtra(J_2.EXTRA));
        var bind = new com.google.firebase.messaging.L_2(new Intent());
        bt(bind, 27).onComplete(null);
        assertTrue(bind.b.j());
        // The proxy records each method name followed by its first argument, so cancelfalse shows
        // that kind 3 calls cancel(false).
        Object future = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ScheduledFuture.class},
                (p, m, a) -> l.add(m.getName() + a[0]));
        bt(future, 3).onComplete(null);
        assertEquals("cancelfalse", l.get(4));
    }

    @Test
    public void resolvers() throws Exception {
        var repo = new O_2();
        var camera = new E_2();
        repo.b.put("0", camera);
        var rotation = new t0_2(cx);
        rotation.d = 90;
        var cameraX = new x_2(repo, LazyKt.lazy(() -> rotation));
        cameraX.o.getValue();
        h0.i_2 done = new h0.i_2(), again = new h0.i_2(), c = new h0.i_2();
        // Kind 1 returns a label and completes done with null once shutdown is over. The get waits
        // at most five seconds.
        assertEquals("CameraX shutdownInternal", bt(cameraX, 1).j(done));
        assertNull(done.a.get(5, TimeUnit.SECONDS));
        // Shutdown flags the camera, empties the repository's maps and fields, resets the rotation
        // to -1 and shuts down n.a.
        assertTrue(camera.a && repo.b.isEmpty() && repo.c.isEmpty() && repo.d == null && repo.e == null);
        assertTrue(rotation.d == -1 && cameraX.n.a.isShutdown());
        // A second shutdown on the same instance still completes its own completer.
        bt(cameraX, 1).j(again);
        assertNull(again.a.get(5, TimeUnit.SECONDS));
        var source = new Y.k_2();
        // Kind 19 labels the wrapped future and links c to source, so completing source with v
        // puts v into c.
        var label = bt(source, 19).j(c);
        assertEquals("nonCancellationPropagating[" + source + "]", label);
        source.complete("v");
        assertEquals("v", c.a.get());
        var settable = new Y.k_2();
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), bt(settable, 20).j(c));
        var output = new Y.m_2();
        assertEquals("SurfaceOutputImpl close future complete", bt(output, 21).j(c));
        // Kinds 20 and 21 store the completer c inside their targets.
        assertTrue(settable.o == c && output.c0 == c);
    }

    @Test
    public void sendRequest() throws Exception {
        Map<String, Object> seen = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The path names the status to answer. 200 replies with a gzipped JSON body. Any other
        // status sends a Location header and no body, because -1 tells HttpServer there is no
        // response body.
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            seen.put(path, x.getRequestHeaders());
            seen.put("body", new String(new GZIPInputStream(x.getRequestBody()).readAllBytes()));
            int code = Integer.parseInt(path.substring(1));
            x.getResponseHeaders().add(code == 200 ? "Content-Encoding" : "Location", code == 200 ? "gzip" : "http://localhost/next");
            x.sendResponseHeaders(code, code == 200 ? 0 : -1);
            if (code == 200) try (OutputStream o = new GZIPOutputStream(x.getResponseBody())) {
                o.write("{\"nextRequestWaitMillis\":1234}".getBytes());
            }
            x.close();
        });
        server.start();
        // Encodes an R1.j as a map with its a list under logRequest.
        var config = new V2.d_2(Map.of(R1.j.class, (Function1<Object, Object>) b -> Map.of("logRequest", ((R1.j) b).a)), Map.of(), null, true);
        var task = bt(new Q1.b_2(new P2.i_2(config), 5000), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        var batch = new R1.j(List.of(Map.of("source", 7)));
        List<String> replies = new ArrayList<>();
        for (String p : new String[]{"200", "301", "302", "307", "503"}) {
            // Only the request to 200 carries an API key.
            var l = task.sendRequest(new A1.s_2(new URL(base + p), batch, p.equals("200") ? "key" : null));
            replies.add(l.a + " " + l.b + " " + l.c);
        }
        Headers h = (Headers) seen.get("/200");
        // The body arrives gzipped as JSON, with gzip encoding and the JSON content type, and the
        // request accepts gzip. The key header appears only when a key was given.
        assertEquals("{\"logRequest\":[{\"source\":7}]} gzip application/json gzip key null", seen.get("body") + " " + h.getFirst("Content-Encoding")
                + " " + h.getFirst("Content-Type") + " " + h.getFirst("Accept-Encoding") + " " + h.getFirst("X-Goog-Api-Key")
                + " " + ((Headers) seen.get("/503")).getFirst("X-Goog-Api-Key"));
        // A batch holding a plain Object yields 400.
        assertEquals(400, task.sendRequest(new A1.s_2(new URL(base + 200), new R1.j(List.of(new Object())), null)).a);
        server.stop(0);
        // With the server stopped, the call returns 500 instead of throwing.
        assertEquals(500, task.sendRequest(new A1.s_2(new URL(base + 200), batch, null)).a);
        String moved = " http://localhost/next 0";
        // Each reply is code, redirect target and wait time. 200 reads 1234 from the JSON, the
        // redirects carry the Location with a wait of 0, and 503 has neither.
        assertEquals(List.of("200 null 1234", "301" + moved, "302" + moved, "307" + moved, "503 null 0"), replies);
    }

    @Test
    public void eventStore() {
        // The clock is fixed at 1000000 with a limit of 600000, so events older than 400000 count
        // as old.
        var store = new Z1.i_2(() -> 1_000_000L, new Z1.i_2.Config(600_000));
        var db = store.a();
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0), (2, 'fl', 1)");
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES"
                + " (1, 'A', 100000), (1, 'A', 399999), (2, 'B', 200000), (1, 'A', 400000), (2, 'B', 900000)");
        // Three events fall below 400000: 100000, 399999 and 200000. Kind 23 deletes them, while
        // 400000 and 900000 stay.
        assertEquals(3, bt(store, 23).b());
        StringBuilder s = new StringBuilder(one(db, "SELECT COUNT(*) FROM events"));
        for (Object e : ((V1.a_2) bt(store, 22).b()).c) {
            Map.Entry<String, List<long[]>> en = (Map.Entry) e;
            s.append(en.getKey()).append(Arrays.toString(en.getValue().get(0)));
        }
        // Two events remain. The second value of each array shows A losing two events and B losing
        // one.
        assertEquals("2A[1, 2]B[1, 1]", s.toString());
        assertNull(bt(new Y1.i_2(store), 24).b());
        // Kind 24 returns null, empties log_event_dropped and sets the global state to the clock
        // value.
        assertEquals("0 1000000", one(db, "SELECT COUNT(*) FROM log_event_dropped") + " " + one(db, "SELECT * FROM global_log_event_state"));
        List<String> scheduled = new ArrayList<>();
        bt(new Y1.j(store, (ctx, attempt, force) -> scheduled.add(ctx.a + attempt + force)), 25).b();
        // The scheduler is called once for each context, in row order, with attempt 1 and force
        // false.
        assertEquals(List.of("cct1false", "fl1false"), scheduled);
        db.close();
    }

    static String one(SQLiteDatabase db, String sql) {
        // Returns the first column of the first row as a string.
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void zoomSurfaceViewsAndEvents() {
        var control = new b_2();
        scanner.i = new e0.b_2(control);
        // setZoom succeeds and reaches the control while scanner.i is set, and returns false once
        // it is null.
        assertTrue(bt(new M3.x_2(scanner), 0).setZoom(2.5f));
        assertEquals(2.5f, control.a, 0);
        scanner.i = null;
        assertFalse(bt(new M3.x_2(scanner), 0).setZoom(3f));
        var surface = new Surface(new SurfaceTexture(0));
        var request = new E0_2(new Size(64, 48));
        // The request size is passed to the producer, and its surface is then handed to the
        // request. got.subList starts at 1 because entry 0 is the callback.
        new BackgroundTask(scanner, new SurfaceProducer() {
            public void setCallback(Callback c) { got.add(c); }
            public void setSize(int w, int h) { got.add(w + "x" + h); }
            public Surface getSurface() { got.add("surface"); return surface; }
        }).a(request);
        assertEquals(List.of("64x48", "surface"), got.subList(1, 3));
        assertSame(surface, request.c);
        Class[] types = {TextView.class};
        // Button passes the type check because it is a TextView, a plain View fails, and create
        // returns the same array.
        assertTrue(bt(types, 0).run(new Button(cx)));
        assertFalse(bt(types, 0).run(new View(cx)));
        assertSame(types, bt(types, 0).create(null));
        var owner = new k0_2();
        owner.U = got::add;
        // d sets owner.T to 1 and calls U once, which adds the fourth entry to got.
        bt(owner, 0).d(null);
        assertTrue(owner.T == 1 && got.size() == 4);
        // The reader inside the returned holder keeps the width, height, format and image count it
        // was given.
        var ir = ImageReaders.createImageReader(32, 24, 35, 2).a;
        assertEquals("32 24 35 2", ir.getWidth() + " " + ir.getHeight() + " " + ir.getImageFormat() + " " + ir.getMaxImages());
    }

    @Test
    public void scanAndLocationReplies() {
        new ScanResultHandler(r, 0).invoke(new Barcode("raw", "shown"));
        new ScanResultHandler(r, 0).invoke(new Barcode(null, "shown"));
        // The raw value wins, the display value stands in when raw is null, and kind 3 passes text
        // through.
        new ScanResultHandler(r, 3).invoke("text");
        new ScanResultHandler(r, 1).invoke(new N3.d_2(640, 480, 7));
        new ScanResultHandler(r, 2).invoke(new IllegalStateException("no camera"));
        assertEquals(List.of("raw", "shown", "text"), got);
        idle();
        // The size reply is posted to the main looper with double width and height and a long
        // texture id. The error code is the exception's simple class name.
        assertEquals(List.of(Map.of("width", 640.0, "height", 480.0, "textureId", 7L), "IllegalStateException|no camera"), got.subList(3, 5));
        var at = new android.location.Location("gps");
        at.setLatitude(30.5);
        new LocationResultCallback(r, 0).onFailure(new Exception("off"));
        new LocationResultCallback(r, 0).a();
        new LocationResultCallback(r, 0).c(at);
        new LocationResultCallback(r, 3).b(H1.b_2.locationServicesDisabled);
        new LocationResultCallback(r, 0).b(H1.b_2.locationServicesDisabled);
        // A failure gives unavailable with its message, and a() gives null. c gives a map holding
        // the latitude, and locationServicesDisabled gives OFF for both kinds 3 and 0.
        assertEquals(Arrays.asList("unavailable|off", null, 30.5, OFF, OFF), Arrays.asList(got.get(5), got.get(6),
                ((Map) got.get(7)).get("latitude"), got.get(8), got.get(9)));
    }
}
