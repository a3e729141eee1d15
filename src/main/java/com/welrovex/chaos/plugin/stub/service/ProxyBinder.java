/*
 * Wraps an IBinder and forwards every call to it. transact also copies the request parcel, tries
 * to read a Bundle and a strong binder from the request to build a description, rewinds the
 * request to position 0, forwards the call, rewinds the reply, and recycles the copy on both the
 * return and the throw path.
 */
package com.welrovex.chaos.plugin.stub.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

 public class ProxyBinder implements IBinder {
    
    /**
     * Target of every forwarded call.
     */
    private IBinder delegate;

    public ProxyBinder(IBinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return delegate.getInterfaceDescriptor();
    }

    @Override
    public boolean isBinderAlive() {
        return delegate.isBinderAlive();
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        delegate.linkToDeath(recipient,flags);
    }

    @Override
    public boolean pingBinder() {
        return delegate.pingBinder();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Returns the delegate's local interface, so in-process callers can skip transact on this
        // wrapper.
        return delegate.queryLocalInterface(descriptor);
    }

    /**
     * Forwards the transaction to the wrapped binder. Before forwarding, the
     * data parcel is read once for diagnostics and rewound to position 0.
     */
    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // The copy is recycled after the delegate returns, or before a RemoteException or
        // RuntimeException is rethrown.
        Parcel parcel = Parcel.obtain();
        parcel.appendFrom(data,0,data.dataSize());

        try {
            int position = data.dataPosition();
            // Reading a Bundle moves the request's read position, and it can fail on parcels that
            // do not start with one; such failures are swallowed.
            Bundle bundle = Bundle.CREATOR.createFromParcel(data);
            IBinder binder = data.readStrongBinder();
            data.setDataPosition(position);
            StringBuilder sb = new StringBuilder();
            sb.append("transact code=");
            sb.append(code);
            sb.append(" bundle=");
            sb.append(bundle);
            sb.append("readStrongBinder=");
            sb.append(binder);
            sb.append(" flags=");
            sb.append(flags);
            sb.append(" dataSize=");
            sb.append( data.dataSize());
        } catch (Exception e){
        } finally {
            // Resets to 0 rather than to the saved position, so the delegate always reads the
            // request from its start.
            data.setDataPosition(0);
        }
        boolean ret;
        try {
            // Exceptions from the delegate reach the caller unchanged.
            ret = delegate.transact(code, data, reply, flags);
        } catch (RemoteException | RuntimeException e) {
            parcel.recycle();
            throw e;
        }
        if(reply != null) {
            try {
                // Rewinds the reply so the caller reads it from the beginning.
                reply.setDataPosition(0);
                StringBuilder sb = new StringBuilder();
                sb.append("reply dataSize=");
                sb.append( reply.dataSize());
            } catch (Exception e){

            }

        }
        
        parcel.recycle();
        
        return ret;

    }

    @Override
    public void dump(FileDescriptor fd, String[] args) throws RemoteException {
        delegate.dump(fd,args);
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException {
        delegate.dumpAsync(fd,args);
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args, android.os.ShellCallback shellCallback, android.os.ResultReceiver resultReceiver) throws RemoteException {
        delegate.shellCommand(in, out, err, args, shellCallback, resultReceiver);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return delegate.unlinkToDeath(recipient,flags);
    }
}
