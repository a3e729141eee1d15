/*
 * Wraps a real binder so that every IBinder operation is forwarded to baseBinder, while
 * queryLocalInterface hands out a proxied IInterface instead of the real one. On the first query
 * it walks the current call stack for a static converter method taking an IBinder and returning an
 * IInterface subtype. It calls that method with baseBinder and wraps the result through the
 * subclass's createBinderProxy. If that yields nothing, it wraps baseBinder's own local interface,
 * and caches whatever it gets in localInterface. baseBinder must be set before any method here
 * runs.
 */
package com.welrovex.chaos.plugin.hook.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class DynamicBinderProxy implements IBinder {

    // Walks the call stack for a static method taking an IBinder that returns an IInterface
    // subtype, and uses it to obtain the caller's interface for the given binder.
    private Pair findCallerInterface(IBinder binder, StackTraceElement[] stackTraceElements) {
        // Starts at index 1, so the innermost frame is never examined.
        for (int i = 1; i < stackTraceElements.length; i++) {
            StackTraceElement traceElement = stackTraceElements[i];
            if (!traceElement.isNativeMethod()) {
                try {
                    // Loads each frame's class by name through classLoader and looks for a
                    // declared method of the same name taking exactly one IBinder. A missing class
                    // or method, or a null classLoader, throws; the catch below swallows it and
                    // the loop moves on to the next frame.
                    Method lookupMethod = classLoader.loadClass(traceElement.getClassName())
                            .getDeclaredMethod(traceElement.getMethodName(), IBinder.class);
                    // Only static methods qualify, because the method is invoked below with a null
                    // receiver.
                    if ((lookupMethod.getModifiers() & Modifier.STATIC) != 0) {
                        lookupMethod.setAccessible(true);
                        Class returnType = lookupMethod.getReturnType();
                        // The return type must itself be an interface extending IInterface; that
                        // class becomes the Pair's first element.
                        if (returnType.isInterface() && IInterface.class.isAssignableFrom(returnType)) {
                            // The converter receives the binder passed in, which from
                            // getInterfaceFromStack is baseBinder and not this wrapper. A null
                            // result keeps the search going up the stack.
                            IInterface callerInterface = (IInterface) lookupMethod.invoke(null, new Object[]{binder});
                            if (callerInterface != null) {
                                return new Pair(returnType, callerInterface);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Subclasses build the wrapper around a real interface; returning null means no proxy, and
     * both callers then return null.
     */
    protected abstract BinderProxy createBinderProxy(IInterface iInterface);

    protected IInterface createProxyInterface(IInterface interfaceBase) {
        BinderProxy binderProxy = createBinderProxy(interfaceBase);
        if (binderProxy == null) {
            return null;
        }
        return binderProxy.getProxyInterface();
    }

    protected IInterface getInterfaceFromStack(StackTraceElement[] elements) {
        // Only Pair.second, the interface instance, is used; the interface class in Pair.first is
        // ignored.
        Pair callerInterface = findCallerInterface(baseBinder, elements);
        if (callerInterface == null) {
            return null;
        }
        BinderProxy binderProxy = createBinderProxy((IInterface) callerInterface.second);
        if (binderProxy == null) {
            return null;
        }
        return binderProxy.getProxyInterface();
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) throws RemoteException {
        baseBinder.dump(fd, args);
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException {
        baseBinder.dumpAsync(fd, args);
    }

    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return baseBinder.getInterfaceDescriptor();
    }

    @Override
    public boolean isBinderAlive() {
        return baseBinder.isBinderAlive();
    }

    @Override
    public void linkToDeath(DeathRecipient deathRecipient, int flags) throws RemoteException {
        baseBinder.linkToDeath(deathRecipient, flags);
    }

    @Override
    public boolean pingBinder() {
        return baseBinder.pingBinder();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // The lookup runs once and is cached, but when both attempts give null, localInterface
        // stays null and the next call tries again.
        if (localInterface == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // At least two frames are required because the stack search starts at index 1.
            if (stackTrace != null && stackTrace.length > 1) {
                localInterface = getInterfaceFromStack(stackTrace);
            }
            // Fallback when no stack frame supplied a converter: wrap the interface that the real
            // binder reports for this descriptor.
            if (localInterface == null) {
                IInterface queriedInterface = baseBinder.queryLocalInterface(descriptor);
                if (queriedInterface != null) {
                    localInterface = createProxyInterface(queriedInterface);
                }
            }
        }
        return localInterface;
    }

    /**
     * Transactions go straight to the real binder, so only calls made through the interface
     * returned by queryLocalInterface pass through the proxy.
     */
    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return baseBinder.transact(code, data, reply, flags);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient deathRecipient, int flags) {
        return baseBinder.unlinkToDeath(deathRecipient, flags);
    }

    /**
     * The wrapped binder that every IBinder method here delegates to.
     */
    protected IBinder baseBinder;
    /**
     * Cache of the proxied interface returned by queryLocalInterface.
     */
    protected IInterface localInterface;
    /**
     * Used only to load classes named in stack frames during the converter search.
     */
    protected ClassLoader classLoader;
}
