package app.homewidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.location.Location;
import android.media.ImageReader;
import android.os.Looper;
import app.widget.ImageReaders;
import com.google.mlkit.vision.barcode.common.Barcode;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbacksTest {
    final BackgroundTaskTest.Rec r = new BackgroundTaskTest.Rec();

    @Test
    public void scanResultHandlerKinds() throws Exception {
        new ScanResultHandler(r, 0).invoke(new Barcode("raw", "shown"));
        new ScanResultHandler(r, 0).invoke(new Barcode(null, "shown"));
        new ScanResultHandler(r, 3).invoke("text");
        Thread t = new Thread(() -> {
            new ScanResultHandler(r, 1).invoke(new N3.d_2(640, 480, 7));
            new ScanResultHandler(r, 2).invoke(new IllegalStateException("no camera"));
        });
        t.start();
        t.join();
        assertEquals(List.of("raw", "shown", "text"), r.got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("width", 640.0, "height", 480.0, "textureId", 7L), r.got.get(3));
        assertEquals("IllegalStateException|no camera", r.got.get(4));
    }

    @Test
    public void locationResultCallbackReplies() {
        Location at = new Location("gps");
        at.setLatitude(30.5);
        new LocationResultCallback(r, 0).onFailure(new Exception("off"));
        new LocationResultCallback(r, 0).a();
        new LocationResultCallback(r, 0).c(at);
        new LocationResultCallback(r, 3).b(H1.b_2.locationServicesDisabled);
        new LocationResultCallback(r, 0).b(H1.b_2.locationServicesDisabled);
        assertEquals("unavailable|off", r.got.get(0));
        assertNull(r.got.get(1));
        assertEquals(30.5, ((Map) r.got.get(2)).get("latitude"));
        assertEquals(r.got.get(3), r.got.get(4));
        assertEquals("locationServicesDisabled|" + H1.b_2.locationServicesDisabled.a(), r.got.get(4));
    }

    @Test
    public void imageReaderGetsTheArguments() {
        ImageReader reader = ImageReaders.createImageReader(32, 24, ImageFormat.YUV_420_888, 2).a;
        assertEquals("32 24 35 2", reader.getWidth() + " " + reader.getHeight() + " " + reader.getImageFormat() + " " + reader.getMaxImages());
    }
}
