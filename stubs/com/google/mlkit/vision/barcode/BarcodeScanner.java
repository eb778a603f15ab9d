/* Stand-in for ML Kit's BarcodeScanner: reads barcodes from an input image's luminance with ZXing; a closed scanner fails. */
package com.google.mlkit.vision.barcode;

import H2.t_2;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner {
    public boolean closed;

    public Task process(InputImage image) {
        t_2 task = new t_2();
        if (closed) {
            task.c(new IllegalStateException("scanner closed"));
            return task;
        }
        List<Barcode> found = new ArrayList<>();
        try {
            // Reads at most one barcode and ignores the image's rotation, while ML Kit returns
            // every code it finds.
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(image.a, image.b, image.c, 0, 0, image.b, image.c, false))));
            found.add(new Barcode(r.getText(), r.getText()));
        } catch (NotFoundException none) {
            // no barcode in this frame
        }
        task.d(found);
        return task;
    }

    public void close() {
        closed = true;
    }
}
