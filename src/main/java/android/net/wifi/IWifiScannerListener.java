/*
 * Declares a binder interface whose only operation is asBinder, with the usual split between a
 * receiving side and a sending side. Stub is the receiving object: it registers its descriptor,
 * and onTransact answers only the interface-descriptor query. asInterface turns a raw IBinder into
 * the interface, returning the local object or a Proxy around a remote one. A single default
 * implementation can be stored in a static field shared through Proxy.
 */
package android.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWifiScannerListener extends IInterface {

    public static abstract class Stub extends Binder implements IWifiScannerListener {
        /**
         * The same string registers the local interface, is matched in asInterface and is written
         * back for INTERFACE_TRANSACTION, so both ends must use exactly this value.
         */
        private static final String DESCRIPTOR = "android.net.wifi.IWifiScannerListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWifiScannerListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            // A binder living in this process returns the Stub itself here, so calls skip
            // marshalling; otherwise a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWifiScannerListener)
                return (IWifiScannerListener)iin;
            return new IWifiScannerListener.Stub.Proxy(obj);
        }

        public static IWifiScannerListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only one non-null default may ever be stored: a second call after one has been set
         * throws, while passing null returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IWifiScannerListener impl) {
            if (Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Apart from the descriptor query, every code, including unknown ones, is left to
            // Binder's default handling.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
        }

        private static class Proxy implements IWifiScannerListener {
            private IBinder mRemote;

            /**
             * Static, so one default instance is shared by every Proxy and read through
             * Stub.getDefaultImpl.
             */
            public static IWifiScannerListener sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


        }

    }

    /**
     * Fallback implementation with no binder behind it, so asBinder yields null.
     */
    class Default implements IWifiScannerListener {

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
