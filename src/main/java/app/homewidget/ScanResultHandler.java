/*
 * Reports scanner outcomes to a Flutter MethodChannel.Result, chosen by `kind`. Kind 0 replies
 * with a barcode's raw value, or its display value when the raw value is null. Kinds 1 and 2 post
 * their reply to the main looper, because Flutter expects method-channel replies on the platform
 * thread. Any other kind replies with the argument as a String. Every branch returns
 * Unit.INSTANCE.
 */
package app.homewidget;

import android.os.Handler;
import android.os.Looper;

import com.google.mlkit.vision.barcode.common.Barcode;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultHandler implements Function1 {
    public final int kind;
    public final MethodChannel.Result result;

    public ScanResultHandler(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Barcode it = (Barcode) obj;
                String value = it.getRawValue();
                if (value == null) {
                    value = it.getDisplayValue();
                }

                this.result.success(value);
                return Unit.INSTANCE;
            }
            case 1: {
                N3.d_2 it = (N3.d_2) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // B1.c_2 gets the result and the scanner value, so the reply is sent when the main
                // thread runs it.
                new Handler(Looper.getMainLooper()).post(new B1.c_2(19, this.result, it));
                return Unit.INSTANCE;
            }
            case 2: {
                Exception it = (Exception) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The exception reaches the result on the main thread in the same way.
                new Handler(Looper.getMainLooper()).post(new B1.c_2(21, it, this.result));
                return Unit.INSTANCE;
            }
            default:
                this.result.success((String) obj);
                return Unit.INSTANCE;
        }
    }
}
