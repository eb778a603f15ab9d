/* Stand-in for the services library's binder proxy: holds the remote binder and its interface name. */
package binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    private final IBinder binder;
    public final String descriptor;

    /** The int is not used here. */
    public BinderProxy(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
