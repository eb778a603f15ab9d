/*
 * Binder proxy that only passes its binder, token and transaction code to BinderProxy.
 */
package app.ipc.messages;

import android.os.IBinder;

import binder.BinderProxy;

public final class ServiceProxy extends BinderProxy
{
	public ServiceProxy(final IBinder binder, final String token, final int transact)
	{
		super(binder, token, transact);
	}
}
