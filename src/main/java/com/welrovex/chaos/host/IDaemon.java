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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            // Codes 1 to 0xffffff are user calls and must start with the token the proxy writes.
            // Codes outside that range, such as the descriptor query below, skip the check.
            if(i >= 1 && i <= 0xffffff)
                parcel.enforceInterface("com.welrovex.chaos.host.IDaemon");
            switch(i)
            {
            default:
                return super.onTransact(i, parcel, parcel1, j);

            // IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and carries no token.
            case 1598968902: 
                parcel1.writeString("com.welrovex.chaos.host.IDaemon");
                return true;

            case 1: // '\001'
                boolean flag = isRunning();
                // The header must come before the value, because the proxy calls readException
                // before reading it.
                parcel1.writeNoException();
                // Booleans travel as an int, and the proxy treats any nonzero value as true.
                parcel1.writeInt(flag ? 1 : 0);
                break;

            case 2: // '\002'
                int l = getStatus();
                parcel1.writeNoException();
                parcel1.writeInt(l);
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDaemon");
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    // The value is read inside the try because finally recycles the reply.
                    return parcel1.readInt() != 0;
                } catch (RemoteException exception) {
                    // the interface method declares no RemoteException, so report "not running"
                    return false;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getStatus()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDaemon");
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readInt();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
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
