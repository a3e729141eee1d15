package com.welrovex.chaos.plugin.hook.base;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

/**
 * Finds a system service by name and wraps its binder with the AIDL stub's asInterface, both by
 * reflection, so a service or stub this Android lacks gives null (and no proxy).
 */
public final class ServiceInterface {

	private ServiceInterface() {
	}

	public static IInterface get(String stubClassName, String serviceName) {
		try {
			IBinder binder = (IBinder) Class.forName("android.os.ServiceManager")
					.getMethod("checkService", String.class).invoke(null, serviceName);
			// an IBinderImpl is a binder this process has already hooked
			if (binder == null || binder instanceof IBinderImpl) {
				return null;
			}
			Method asInterface = Class.forName(stubClassName).getMethod("asInterface", IBinder.class);
			return (IInterface) asInterface.invoke(null, binder);
		} catch (Throwable e) {
			return null;
		}
	}
}
