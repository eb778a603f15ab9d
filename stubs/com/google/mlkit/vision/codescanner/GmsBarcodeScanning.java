/*
 * Stand-in for Play services' code scanner, a camera screen of the device: each scan answers what
 * a test or the start command handed in (a barcode's raw value or a failure), and with nothing
 * handed in the user cancelled.
 */
package com.google.mlkit.vision.codescanner;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;

public final class GmsBarcodeScanning {
    private static String rawValue;
    private static Exception failure;

    /** What the next scan reads; the next scan fails instead when failure is not null. */
    public static void handIn(String nextRawValue, Exception nextFailure) {
        rawValue = nextRawValue;
        failure = nextFailure;
    }

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        return () -> {
            String value = rawValue;
            Exception error = failure;
            rawValue = null;
            failure = null;
            if (error != null) {
                return Tasks.forException(error);
            }
            return value == null ? Tasks.forCanceled() : Tasks.forResult(new Barcode(value));
        };
    }
}
