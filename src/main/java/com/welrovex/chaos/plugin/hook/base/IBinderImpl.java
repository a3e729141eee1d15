/*
 * Wraps a real service binder together with a proxy interface. queryLocalInterface hands out the
 * proxy for every descriptor, while transactions, pings, liveness checks, dumps and death links go
 * to the wrapped binder. ServiceInterface.get treats an IBinderImpl as already hooked and returns
 * null for it, so a service is not wrapped twice.
 */
package com.welrovex.chaos.plugin.hook.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

/**
 * The binder a hooked service hands out: local lookups get the proxy interface, everything else
 * goes to the real binder.
 */
public class IBinderImpl extends Binder {

	private final IBinder base;
	private final IInterface proxyInterface;
	private final String serviceName;

	public IBinderImpl(IBinder base, IInterface proxyInterface, String serviceName) {
		this.base = base;
		this.proxyInterface = proxyInterface;
		this.serviceName = serviceName;
	}

	public IBinder getBase() {
		return base;
	}

	public IInterface getIntf() {
		return proxyInterface;
	}

	public String getServiceName() {
		return serviceName;
	}

	@Override
	public IInterface queryLocalInterface(String descriptor) {
		// The descriptor is ignored, so an in-process lookup of any interface name gets the proxy.
		return proxyInterface;
	}

	@Override
	public String getInterfaceDescriptor() {
		try {
			return base.getInterfaceDescriptor();
		} catch (RemoteException e) {
			// A failed remote call yields null here instead of passing the exception on.
			return null;
		}
	}

	@Override
	public boolean pingBinder() {
		return base.pingBinder();
	}

	@Override
	public boolean isBinderAlive() {
		return base.isBinderAlive();
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Forwards the raw transaction unchanged, so callers that bypass queryLocalInterface still
		// reach the real service.
		return base.transact(code, data, reply, flags);
	}

	@Override
	public void dump(FileDescriptor fd, String[] args) {
		try {
			base.dump(fd, args);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void linkToDeath(DeathRecipient recipient, int flags) {
		try {
			base.linkToDeath(recipient, flags);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
		return base.unlinkToDeath(recipient, flags);
	}
}
