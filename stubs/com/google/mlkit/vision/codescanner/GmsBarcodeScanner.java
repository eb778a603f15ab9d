/* Stand-in for Play services' code scanner client. */
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}
