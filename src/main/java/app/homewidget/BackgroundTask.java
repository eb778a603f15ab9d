/*
 * Adapts many callback, listener and future-completer interfaces to one class: each method reads
 * `kind` to choose a branch and casts `target` to the type that branch expects. Task callbacks
 * forward results and errors to location or scanner handlers. `analyzeImage` runs camera frames
 * through ML Kit barcode scanning and registers further instances of this class as the success
 * listener. `j` attaches completers for CameraX shutdown and future chaining. Other methods send
 * gzip-compressed JSON batches over HTTP, run SQLite maintenance on an event store, set camera
 * zoom and answer surface requests.
 */
package app.homewidget;

import A2.T2_2;
import A2.U3_2;
import A2.c3_2;
import A2.q3_2;
import A2.t3_2;

import C.C_2;

import H2.h_2;
import H2.m_2;
import H2.t_2;

import I.E0_2;
import I.Z_2;
import I.k0_2;
import I.n0_2;
import I.t0_2;
import I.x0_2;
import I.x_2;

import M3.G_2;
import M3.l_2;
import M3.q_2;
import M3.s_2;
import M3.u_2;

import O.B_2;
import O.E_2;
import O.L_2;
import O.O_2;
import O.h0_2;
import O.i0_2;

import R1.n_2;

import V2.e_2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.J_2;
import com.google.firebase.messaging.z_2;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import h0.j;

import io.flutter.util.ViewUtils;
import io.flutter.view.TextureRegistry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BackgroundTask implements h_2, j, h0_2, OnCompleteListener, OnFailureListener, n0_2,
        ZoomSuggestionOptions.ZoomCallback, O2.f_2, ViewUtils.ViewVisitor, a2.b_2 {
    /**
     * The object each branch acts on; its runtime type must match what the current `kind` branch
     * casts it to, otherwise the cast throws ClassCastException when the callback fires.
     */
    public final Object target;
    /**
     * Chooses the branch within each interface method; a value not listed in a switch falls to
     * that switch's default, so `onComplete` treats any unlisted kind as a ScheduledFuture.
     */
    public final int kind;

    /**
     * Fixes kind 9 and ignores `owner`; this form is meant for `a(E0_2)`, which casts `target` to
     * a SurfaceProducer without checking kind.
     */
    public BackgroundTask(s_2 owner, TextureRegistry.SurfaceProducer producer) {
        this.kind = 9;
        this.target = producer;
    }

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 reports errorWhileAcquiringPosition to a LocationResultCallback and drops the
     * exception; every other kind passes the exception's localized message, or its toString() when
     * that is null, to a Function1.
     */
    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 7: {
                LocationResultCallback callback = (LocationResultCallback) target;
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                callback.b(H1.b_2.errorWhileAcquiringPosition);
                return;
            }
            default: {
                Function1 onError = (Function1) target;
                String message = e.getLocalizedMessage();
                onError.invoke(message != null ? message : e.toString());
            }
        }
    }

    /**
     * Success path: kind 0 hands `o` to a ScanResultHandler, 6 passes a Location to a
     * LocationResultCallback, 10 and the default pass `o` to `c` on their handler, and 5 calls `h`
     * with the client's own field `f`.
     */
    @Override
    public void e(Object o) {
        switch (this.kind) {
            case 0: {
                ScanResultHandler handler = (ScanResultHandler) target;
                handler.invoke(o);
                return;
            }
            case 5: {
                I1.f_2 locationClient = (I1.f_2) target;
                D2.d_2 _position = (D2.d_2) o;
                locationClient.h(locationClient.f);
                return;
            }
            case 6: {
                LocationResultCallback callback = (LocationResultCallback) target;
                Location position = (Location) o;
                callback.c(position);
                return;
            }
            case 10: {
                M3.k_2 onScanned = (M3.k_2) target;
                onScanned.c(o);
                return;
            }
            default: {
                M3.i_2 onResult = (M3.i_2) target;
                onResult.c(o);
            }
        }

    }

    /**
     * Kind 2 only forwards to the wrapped instance; the default branch scans one frame and must
     * see every path end in closing the frame, here or in a listener.
     */
    public void analyzeImage(x0_2 image) {
        switch (this.kind) {
            case 2: {
                BackgroundTask delegate = (BackgroundTask) target;
                delegate.analyzeImage(image);
                return;
            }
            default: {
                Z_2 imageProxy = image.V;
                s_2 mobileScanner = (s_2) target;
                Image mediaImage = image.S.v();
                // A frame without a backing media image can't be scanned, so it is closed right
                // away.
                if (mediaImage == null) {
                    image.close();
                    return;
                }
                N3.c_2 speed = mobileScanner.s;
                u_2 logger = mobileScanner.d;
                N3.c_2 normal = N3.c_2.NORMAL;
                // In NORMAL speed mode `n` throttles scanning: the first frame sets it and posts a
                // runnable on the main looper after `t` ms, and frames that arrive while `n` is
                // still true are closed unscanned.
                if (speed == normal && mobileScanner.n) {
                    image.close();
                    return;
                }
                if (speed == normal) {
                    mobileScanner.n = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new C_2(mobileScanner, 14), mobileScanner.t);
                }
                // `bitmap` and `closed` are shared with `s_2.a` and the listeners registered
                // below, so every cleanup path sees the same flag and the same bitmap.
                Ref.ObjectRef bitmap = new Ref.ObjectRef();
                AtomicBoolean closed = new AtomicBoolean(false);
                InputImage inputImage;
                try {
                    // When `r` is set the frame is turned into a Bitmap and transformed by T2_2.a;
                    // otherwise the function `g` builds the InputImage from the media image. Both
                    // pass `imageProxy.d()` as the rotation in degrees.
                    if (mobileScanner.r) {
                        Bitmap b = t3_2.a(image);

                        try {
                            bitmap.element = T2_2.a(b);
                        } finally {
                            // The intermediate bitmap is recycled even if T2_2.a throws; only the
                            // transformed copy in `bitmap.element` backs the InputImage.
                            b.recycle();
                        }

                        inputImage = InputImage.fromBitmap((Bitmap) bitmap.element, imageProxy.d());
                    } else {
                        inputImage = (InputImage) mobileScanner.g.invoke(mediaImage, imageProxy.d());
                    }
                } catch (Exception e) {
                    s_2.a(closed, bitmap, image);
                    String message = e.getLocalizedMessage();
                    logger.c(message != null ? message : e.toString());
                    return;
                }

                Intrinsics.checkNotNull(inputImage);
                BarcodeScanner scanner = mobileScanner.l;
                // With no scanner in `l` the frame is released and skipped.
                if (scanner == null) {
                    s_2.a(closed, bitmap, image);
                    return;
                }

                try {
                    // Success, failure and completion listeners all run on executor `m_2.a`; the
                    // completion listener (I1.c_2) gets the same flag, bitmap and frame.
                    Task task = scanner.process(inputImage);
                    M3.k_2 onScanned = new M3.k_2(mobileScanner, image, inputImage, closed, bitmap);
                    BackgroundTask successListener = new BackgroundTask(onScanned, 10);
                    t_2 taskImpl = (t_2) task;
                    S.f_2 exec = m_2.a;
                    taskImpl.e(exec, successListener);
                    taskImpl.d(exec, new l_2(mobileScanner, closed, bitmap, image));
                    taskImpl.a(exec, new I1.c_2(closed, bitmap, image, 1));
                } catch (Exception e) {
                    s_2.a(closed, bitmap, image);
                    String message = e.getLocalizedMessage();
                    logger.c(message != null ? message : e.toString());
                    return;
                }
            }
        }
    }

    @Override
    public void d(i0_2 event) {
        // Counts the event in `T` while holding `R`, then delegates it to the owner's `d`.
        k0_2 owner = (k0_2) target;

        synchronized (owner.R) {
            owner.T++;
        }

        owner.d(event);
    }

    /**
     * Returns the stored instance whatever container is passed, so every request yields that same
     * object.
     */
    @Override
    public Object create(O2.c_2 container) {
        return target;
    }

    /**
     * Kind 4 answers a location-settings check, 8 closes a scanner, 26 and 27 hand off to
     * messaging helpers, and the default cancels a ScheduledFuture.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 4: {
                I1.a_2 settingsCallback = (I1.a_2) target;
                // An unsuccessful task and a null result both report locationServicesDisabled.
                if (!task.j()) {
                    H1.b_2 error = H1.b_2.locationServicesDisabled;
                    settingsCallback.a.error(error.toString(), error.a(), null);
                    return;
                }

                D2.d_2 position = (D2.d_2) task.getResult();
                if (position != null) {
                    D2.f_2 states = position.a.S;
                    int firstFlag = 0;
                    if (states != null) {
                        firstFlag = 0;
                        if (states.R) {
                            firstFlag = 1;
                        }
                    }

                    int secondFlag = 0;
                    if (states != null) {
                        secondFlag = 0;
                        if (states.S) {
                            secondFlag = 1;
                        }
                    }

                    // Success is true when either flag is set: R false and S true gives 0 | 1 = 1,
                    // so true; a null `states` leaves both 0 and reports false.
                    int anyFlag = firstFlag | secondFlag;
                    settingsCallback.a.success(anyFlag != 0);
                    return;
                }

                H1.b_2 error2 = H1.b_2.locationServicesDisabled;
                settingsCallback.a.error(error2.toString(), error2.a(), null);
                return;
            }
            case 8: {
                // The scanner is closed once its task completes, whether it succeeded or failed.
                BarcodeScanner scanner = (BarcodeScanner) target;
                Intrinsics.checkNotNullParameter(task, "it");
                scanner.close();
                return;
            }
            case 26:
                J_2.b((Intent) target);
                return;
            case 27:
                ((com.google.firebase.messaging.L_2) target).b.d(null);
                return;
            default:
                ((ScheduledFuture<?>) target).cancel(false);
        }
    }

    /**
     * Receives a completer and returns a label describing the future it belongs to; kinds 15, 20
     * and the default just store the completer for later use.
     */
    @Override
    public Object j(h0.i_2 comp) {
        switch (this.kind) {
            case 1: {
                x_2 cameraX = (x_2) target;
                // Before cameras are released, `cb` is reset under its own lock, and only when the
                // lazy value was already created, so shutdown never creates it.
                cameraX.n.f();
                if (cameraX.o.isInitialized()) {
                    t0_2 cb = (t0_2) cameraX.o.getValue();

                    synchronized (cb.a) {
                        cb.b.disable();
                        cb.c.clear();
                        cb.d = -1;
                    }
                }

                O_2 cameraXConfig = cameraX.a;
                Object lock = cameraXConfig.a;
                K2.a_2 releaseFuture;
                synchronized (lock) {
                    // With no cameras left the stored deinit future `d` is reused, or T.h_2.T when
                    // none exists.
                    if (cameraXConfig.b.isEmpty()) {
                        releaseFuture = cameraXConfig.d;
                        if (releaseFuture == null) {
                            releaseFuture = T.h_2.T;
                        }
                    } else {
                        releaseFuture = cameraXConfig.d;
                        if (releaseFuture == null) {
                            // A kind-15 instance stores this future's completer in the
                            // repository's `e`, so the future stays pending until that completer
                            // is used.
                            releaseFuture = U3_2.a(new BackgroundTask(cameraXConfig, 15));
                            cameraXConfig.d = releaseFuture;
                        }

                        // Each camera is added to `c` before its release starts and `b` is cleared
                        // afterwards, so a second shutdown finds `b` empty and reuses the same
                        // `d`.
                        cameraXConfig.c.addAll(cameraXConfig.b.values());
                        for (E_2 cameraInternal : (Collection<E_2>) cameraXConfig.b.values()) {
                            cameraInternal.release().a(new B1.c_2(26, cameraXConfig, cameraInternal), c3_2.a());
                        }

                        cameraXConfig.b.clear();
                    }
                }

                // Runs on `cameraX.d` once every camera release tied to `d` has finished, and
                // carries `comp` so the shutdown future can complete then.
                releaseFuture.a(new B1.c_2(11, cameraX, comp), cameraX.d);
                return "CameraX shutdownInternal";
            }
            case 15: {
                O_2 repository = (O_2) target;
                synchronized (repository.a) {
                    repository.e = comp;
                }

                return "CameraRepository-deinit";
            }
            case 19: {
                K2.a_2 future = (K2.a_2) target;
                // Ties `future` to `comp` with a false flag and the executor from c3_2.a().
                T.f_2.e(false, future, comp, c3_2.a());
                return "nonCancellationPropagating[" + future + "]";
            }
            case 20: {
                Y.k_2 settableFuture = (Y.k_2) target;
                settableFuture.o = comp;
                return "SettableFuture hashCode: " + settableFuture.hashCode();
            }
            default: {
                Y.m_2 surfaceOutput = (Y.m_2) target;
                surfaceOutput.c0 = comp;
                return "SurfaceOutputImpl close future complete";
            }
        }
    }

    /**
     * Sends one gzip-compressed JSON batch by POST and returns the status, a redirect URL or null,
     * and the server's requested wait before the next request.
     */
    public L_2 sendRequest(A1.s_2 request) throws IOException {
        Q1.b_2 backend = (Q1.b_2) target;
        URL url = (URL) request.S;

        if (Log.isLoggable(q3_2.c("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url);
        }

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(backend.g);
        conn.setDoOutput(true);
        // Redirects are not followed automatically; they are returned to the caller with their
        // Location.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.U;
        // The API key header is added only when the request carries one.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // The try-with-resources closes `gz` before `os`, which writes the gzip trailer; the
        // writer is flushed first so buffered JSON reaches the compressor.
        try (OutputStream os = conn.getOutputStream();
             OutputStream gz = new GZIPOutputStream(os)) {
            P2.i_2 encoder = backend.a;
            R1.j batch = (R1.j) request.T_3;
            V2.d_2 config = (V2.d_2) encoder.S;
            e_2 context = new e_2(new BufferedWriter(new OutputStreamWriter(gz)), config.R, config.S, config.T, config.U);
            context.a(batch);
            context.c();
            context.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            q3_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new L_2(500, null, 0L);
        } catch (T2.b_2 | IOException e) {
            q3_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new L_2(400, null, 0L);
        }

        // Failures from here on propagate as IOException instead of being mapped to a status.
        int responseCode = conn.getResponseCode();
        if (Log.isLoggable(q3_2.c("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }

        String headerField = conn.getHeaderField("Content-Type");
        q3_2.a("CctTransportBackend", "Content-Type: %s", headerField);
        headerField = conn.getHeaderField("Content-Encoding");
        q3_2.a("CctTransportBackend", "Content-Encoding: %s", headerField);
        // 301, 302 and 307 return the Location header as a URL with wait 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 code is returned with no URL and wait 0.
            if (responseCode != 200) {
                return new L_2(responseCode, null, 0L);
            } else {
                try (InputStream inputStream = conn.getInputStream();
                     InputStream gzipInputStream = "gzip".equals(conn.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
                    // The body is decompressed only when the response's Content-Encoding is
                    // exactly "gzip"; the parsed object's `a` becomes the wait.
                    long nextRequestWait = n_2.a(new BufferedReader(new InputStreamReader(gzipInputStream))).a;
                    return new L_2(responseCode, null, nextRequestWait);
                }
            }
        } else {
            headerField = conn.getHeaderField("Location");
            return new L_2(responseCode, new URL(headerField), 0L);
        }
    }

    @Override
    public boolean run(View view) {
        // Delegates to ViewUtils.b with the stored class array and the visited view.
        return ViewUtils.b((Class[]) this.target, view);
    }

    /**
     * Returns false only when the scanner has no camera (`i` null, G_2 thrown and caught); a null
     * camera control still returns true, and a null `l` throws NullPointerException from
     * checkNotNull.
     */
    @Override
    public boolean setZoom(float f) {
        M3.x_2 handler = (M3.x_2) target;

        try {
            s_2 mobileScanner = handler.l;
            Intrinsics.checkNotNull(mobileScanner);
            double zoom = f;
            e0.b_2 camera = mobileScanner.i;
            if (camera == null) {
                throw new G_2();
            }

            B_2 cameraControl = camera.p();
            if (cameraControl != null) {
                ((O.b_2) cameraControl).g((float) zoom);
            }

        } catch (G_2 e) {
            return false;
        }

        return true;
    }

    /**
     * Each request gets a callback, the producer is sized to the requested resolution, and its
     * surface is handed over with a new single-thread executor.
     */
    @Override
    public void a(E0_2 request) {
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) target;
        Intrinsics.checkNotNullParameter(request, "request");
        surfaceProducer.setCallback(new q_2(request));
        Size resolution = request.b;
        surfaceProducer.setSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = surfaceProducer.getSurface();
        Intrinsics.checkNotNullExpressionValue(surface, "getSurface(...)");
        request.a(surface, Executors.newSingleThreadExecutor(), new M3.j(surface, 0));
    }

    /**
     * Each kind runs one unit of event-store work; the database kinds wrap their reads and writes
     * in one transaction.
     */
    @Override
    public Object b() {
        switch (this.kind) {
            case 22: {
                Z1.i_2 store = (Z1.i_2) target;
                int defaultValue = V1.a_2.e;
                z_2 builder = new z_2();
                builder.b = null;
                builder.c = new ArrayList<>();
                builder.d = null;
                builder.a = "";
                HashMap counts = new HashMap();
                // The dropped-event rows are read inside a transaction and folded into metrics by
                // `m`, using a mapper that fills `counts` and `builder`.
                SQLiteDatabase db = store.a();
                db.beginTransaction();

                V1.a_2 metrics;
                try {
                    Cursor cursor = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    metrics = (V1.a_2) Z1.i_2.m(cursor, new I1.c_2(store, counts, builder, 5));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                return metrics;
            }
            case 23: {
                Z1.i_2 store = (Z1.i_2) target;
                // Cutoff is the current time from `S` minus the age limit `U.d`; with a time of
                // 10,000 and a limit of 3,000, events stamped before 7,000 are counted per
                // transport as MESSAGE_TOO_OLD and then deleted.
                long cutoff = store.S.d() - store.U.d;
                SQLiteDatabase db = store.a();
                db.beginTransaction();

                int deleted;
                try {
                    String[] args = new String[]{String.valueOf(cutoff)};
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);

                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.g(count, V1.c_2.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }

                    // Counting and deleting share one transaction and the same cutoff argument, so
                    // the recorded drops match the rows removed; the deleted row count is
                    // returned.
                    deleted = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                return deleted;
            }
            case 24: {
                Z1.i_2 store = (Z1.i_2) ((Y1.i_2) target).i;
                SQLiteDatabase db = store.a();
                db.beginTransaction();

                try {
                    // Clearing the drop counts and stamping the upload time commit together or not
                    // at all.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    SQLiteStatement update = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.S.d());
                    update.execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                return null;
            }
            default: {
                // Passes each context returned by the store's `c` query to `scheduler.c.a` with 1
                // and false.
                Y1.j scheduler = (Y1.j) target;
                for (S1.i_2 context : (Iterable<S1.i_2>) ((Z1.i_2) scheduler.b).c(new G.q_2(20))) {
                    scheduler.c.a(context, 1, false);
                }
                return null;
            }
        }
    }
}
