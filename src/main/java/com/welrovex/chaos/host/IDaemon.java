package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for a daemon. Stub and Proxy must agree on the descriptor string and on codes 1
 * and 2, or a call reaches the wrong method or reads the wrong reply.
 */
public interface IDaemon extends IInterface
{

    boolean isRunning();

    int getStatus()
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements IDaemon
    {

        public static IDaemon asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            // A Stub in the same process registered itself under this descriptor, so the caller
            // gets the object itself with no parceling. Any other binder is wrapped in a Proxy.
            android.os.IInterface iinterface = ibinder.queryLocalInterface("com.welrovex.chaos.host.IDaemon");
            if(iinterface != null && (iinterface instanceof IDaemon))
                return (IDaemon)iinterface;
            else
                return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            // Codes 1 to 0xffffff are user calls and must start with the token the proxy writes.
            // Codes outside that range, such as the descriptor query below, skip the check.
            if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
                data.enforceInterface("com.welrovex.chaos.host.IDaemon");
            switch(code)
            {
            default:
                return super.onTransact(code, data, reply, flags);

            // It answers with the descriptor and carries no token.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.welrovex.chaos.host.IDaemon");
                return true;

            case 1: // '\001'
                boolean running = isRunning();
                // The header must come before the value, because the proxy calls readException
                // before reading it.
                reply.writeNoException();
                // Booleans travel as an int, and the proxy treats any nonzero value as true.
                reply.writeInt(running ? 1 : 0);
                break;

            case 2: // '\002'
                int status = getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                break;
            }
            return true;
        }

        public Stub()
        {
attachInterface(this, "com.welrovex.chaos.host.IDaemon");
        }

        private static class Proxy
            implements IDaemon
        {

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public boolean isRunning()
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.welrovex.chaos.host.IDaemon");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The value is read inside the try because finally recycles the reply.
                    return reply.readInt() != 0;
                } catch (RemoteException exception) {
                    // the interface method declares no RemoteException, so report "not running"
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.welrovex.chaos.host.IDaemon");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private IBinder remote;

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }
        }
    }

    /**
     * Fallback that answers false and 0. asBinder is null, so it cannot be handed across
     * processes.
     */
    public static class Default
        implements IDaemon
    {

        @Override
        public boolean isRunning()
        {
            return false;
        }

        @Override
        public int getStatus()
        {
            return 0;
        }

        @Override
        public IBinder asBinder()
        {
            return null;
        }

        public Default()
        {
        }
    }

}
