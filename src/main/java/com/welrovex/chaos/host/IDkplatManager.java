package com.welrovex.chaos.host;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder contract for device properties. Stub and Proxy share the descriptor and codes 1 to 20,
 * and each code is bound to one method and one reply type. Renumbering one side alone sends calls
 * to the wrong method or misreads the reply.
 */
public interface IDkplatManager extends android.os.IInterface
{
    public static abstract class Stub extends android.os.Binder implements IDkplatManager
    {
        public Stub()
        {
            // Registering under the descriptor lets queryLocalInterface in asInterface return this
            // Stub for callers in the same process.
            attachInterface(this, "com.welrovex.chaos.host.IDkplatManager");
        }

        public static IDkplatManager asInterface(IBinder iBinder)
        {
            // A null binder yields null rather than a proxy around nothing.
            if (iBinder == null)
                return null;
            // Same-process callers get the Stub directly and skip parceling. Other binders are
            // wrapped in a Proxy.
            android.os.IInterface iInterface = iBinder.queryLocalInterface("com.welrovex.chaos.host.IDkplatManager");
            if (iInterface != null && (iInterface instanceof IDkplatManager))
                return (IDkplatManager) iInterface;
            else
                return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException
        {
            // User codes must carry the token written by writeInterfaceToken, and enforceInterface
            // consumes it before any argument is read. System codes above 0xffffff skip this.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
                data.enforceInterface("com.welrovex.chaos.host.IDkplatManager");

            switch (code)
            {
                default:
                    // Unknown codes go to Binder's own handling. It answers the system
                    // transactions it knows and otherwise reports the code as unhandled.
                    return super.onTransact(code, data, reply, flags);

                // It replies with the descriptor and carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.welrovex.chaos.host.IDkplatManager");
                    return true;

                case 1:
                {
                    // A null package name arrives as null. What isPackageAllowed makes of it is
                    // left to the implementation.
                    String packageName = data.readString();
                    boolean result = isPackageAllowed(packageName);
                    // writeNoException must precede the result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case 2:
                {
                    // Codes 2 to 19 all share one shape: the header, then one string that may be
                    // null. A null property reaches the caller as null.
                    String result = getModel();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 3:
                {
                    String result = getBuildDisplay();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 4:
                {
                    String result = getManufacturer();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 5:
                {
                    String result = getHardware();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 6:
                {
                    String result = getAndroidVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 7:
                {
                    String result = getBoardName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 8:
                {
                    String result = getOsName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 9:
                {
                    String result = getSdkVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 10:
                {
                    String result = getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 11:
                {
                    String result = getBuildFingerprint();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 12:
                {
                    String result = getBrandName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 13:
                {
                    String result = getHostName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 14:
                {
                    String result = getBootId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 15:
                {
                    String result = getProduct();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 16:
                {
                    String result = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 17:
                {
                    String result = getKernelVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 18:
                {
                    String result = getCpuAbi();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 19:
                {
                    String result = getSimSerial();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case 20:
                {
                    // The Location goes through _Parcel so that a null result is sent as a single
                    // 0 marker. This avoids calling writeToParcel on null.
                    Location result = getLastLocation();
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                    // return value.
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
            }
        }

        private static class Proxy implements IDkplatManager
        {
            /**
             * The binder every call is sent to. asBinder also hands it out, so the proxy can be
             * passed on to other processes.
             */
            private IBinder remote;

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public boolean isPackageAllowed(String packageName) throws android.os.RemoteException {
                // Both parcels come from a shared pool and go back in finally, reply first.
                // Neither may be touched after recycle, so each result is read inside the try.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because the Stub's enforceInterface reads
                    // it before the argument.
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    // Write order must match the Stub's reads: the token, then the package name.
                    parcel.writeString(packageName);
                    remote.transact(1, parcel, reply, 0);
                    // This rethrows an exception the Stub wrote in place of writeNoException. Only
                    // after that is the result read.
                    reply.readException();
                    // Any nonzero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getModel() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    // The property getters send only the token, with no arguments.
                    remote.transact(2, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getBuildDisplay() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(3, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getManufacturer() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(4, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getHardware() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(5, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getAndroidVersion() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(6, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getBoardName() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(7, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * getOsName, getSdkVersion and getSimSerial are declared without RemoteException. A
             * failed call therefore returns null here, the same value as an absent property. The
             * other getters pass the failure on to the caller.
             */
            @Override
            public String getOsName() {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(8, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (android.os.RemoteException exception) {
                    // the interface method declares no RemoteException
                    return null;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Like getOsName, a failed call returns null and the failure is dropped.
             */
            @Override
            public String getSdkVersion() {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(9, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (android.os.RemoteException exception) {
                    // the interface method declares no RemoteException
                    return null;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getSerialNumber() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(10, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getBuildFingerprint() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(11, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getBrandName() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(12, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getHostName() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(13, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getBootId() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(14, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getProduct() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(15, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getDeviceId() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(16, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getKernelVersion() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(17, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getCpuAbi() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(18, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Like getOsName, a failed call returns null and the failure is dropped.
             */
            @Override
            public String getSimSerial() {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(19, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (android.os.RemoteException exception) {
                    // the interface method declares no RemoteException
                    return null;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public Location getLastLocation() throws android.os.RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.welrovex.chaos.host.IDkplatManager");
                    remote.transact(20, parcel, reply, 0);
                    reply.readException();
                    // The 0/1 marker is read first. A 0 gives null without touching
                    // Location.CREATOR.
                    return (Location) _Parcel.readParcelable(reply, Location.CREATOR);
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Null-aware parcelable encoding: the int 1 followed by the object's fields, or the int 0
     * alone. The reader and the writer must stay paired on both sides of the call.
     */
    static class _Parcel {
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // Any nonzero marker counts as present, so the reader only relies on the writer's 0
            // for null.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int n) {
            if (parcelable != null) {
                parcel.writeInt(1);
                // The fields follow the marker directly, so the creator must read exactly what
                // writeToParcel wrote.
                parcelable.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Fallback that answers false for the package check and null for every property and the
     * location. asBinder is null, so it cannot be sent over Binder.
     */
    static class Default implements IDkplatManager {
        @Override
        public boolean isPackageAllowed(String packageName) {
            return false;
        }

        @Override
        public String getModel() {
            return null;
        }

        @Override
        public String getBuildDisplay() {
            return null;
        }

        @Override
        public String getManufacturer() {
            return null;
        }

        @Override
        public String getHardware() {
            return null;
        }

        @Override
        public String getAndroidVersion() {
            return null;
        }

        @Override
        public String getBoardName() {
            return null;
        }

        @Override
        public String getOsName() {
            return null;
        }

        @Override
        public String getSdkVersion(){ return null; }

        @Override
        public String getSerialNumber(){ return null; }

        @Override
        public String getBuildFingerprint() {
            return null;
        }

        @Override
        public String getBrandName() {
            return null;
        }

        @Override
        public String getHostName() {
            return null;
        }

        @Override
        public String getBootId(){ return null; }

        @Override
        public String getProduct() {
            return null;
        }

        @Override
        public String getDeviceId(){ return null; }

        @Override
        public String getKernelVersion() {
            return null;
        }

        @Override
        public String getCpuAbi() {
            return null;
        }

        @Override
        public String getSimSerial(){ return null; }

        @Override
        public Location getLastLocation(){ return null; }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Calls declared with RemoteException let a failed remote call reach the caller as that
     * exception. The ones without it get null from the proxy instead.
     */
    boolean isPackageAllowed(String packageName) throws android.os.RemoteException;

    String getModel() throws android.os.RemoteException;

    String getBuildDisplay() throws android.os.RemoteException;

    String getManufacturer() throws android.os.RemoteException;

    String getHardware() throws android.os.RemoteException;

    String getAndroidVersion() throws android.os.RemoteException;

    String getBoardName() throws android.os.RemoteException;

    /**
     * No RemoteException, so the proxy maps a failed call to null.
     */
    String getOsName();

    /**
     * No RemoteException, so the proxy maps a failed call to null.
     */
    String getSdkVersion();

    String getSerialNumber() throws android.os.RemoteException;

    String getBuildFingerprint() throws android.os.RemoteException;

    String getBrandName() throws android.os.RemoteException;

    String getHostName() throws android.os.RemoteException;

    String getBootId() throws android.os.RemoteException;

    String getProduct() throws android.os.RemoteException;

    String getDeviceId() throws android.os.RemoteException;

    String getKernelVersion() throws android.os.RemoteException;

    String getCpuAbi() throws android.os.RemoteException;

    /**
     * No RemoteException, so the proxy maps a failed call to null.
     */
    String getSimSerial();

    /**
     * May return null. The Stub sends a 0 marker for a null Location, and the proxy reads it back
     * as null.
     */
    Location getLastLocation() throws android.os.RemoteException;
}
