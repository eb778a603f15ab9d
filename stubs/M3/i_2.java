/* Stand-in for the scanner library's minified M3.i_2: c hands the raw values of the barcodes read to a. */
package M3;

import com.google.mlkit.vision.barcode.common.Barcode;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class i_2 {
    private final Function1 a;

    public i_2(Function1 a) {
        this.a = a;
    }

    public void c(Object barcodes) {
        List<String> values = new ArrayList<>();
        for (Object b : (List) barcodes) {
            values.add(((Barcode) b).getRawValue());
        }
        a.invoke(values);
    }
}
