package unnamed;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.Map;

public abstract class LockSettingsBinder extends Binder implements LockSettingsService {
    public static LockSettingsService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin =
                obj.queryLocalInterface("com.android.internal.widget.ILockSettings");

        if (iin != null && iin instanceof LockSettingsService) {
            return (LockSettingsService) iin;
        }

        LockSettingsProxy proxy = new LockSettingsProxy();
        proxy.remote = obj;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.android.internal.widget.ILockSettings");
        }

        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.android.internal.widget.ILockSettings");
            return true;
        }

        switch (code) {
            case 1: {
                int[] _arg0 = data.createIntArray();
                setRecoverySecretTypes(_arg0);
                reply.writeNoException();
                break;
            }
            case 2: {

                Map _result = getRecoveryStatus();
                reply.writeNoException();
                reply.writeMap(_result);
                break;
            }
            case 3: {

                int[] _result = getRecoverySecretTypes();
                reply.writeNoException();
                reply.writeIntArray(_result);
                break;
            }
            case 4: {

                PendingIntent _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = PendingIntent.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                setSnapshotCreatedPendingIntent(_arg0);
                reply.writeNoException();
                break;
            }
            case 5: {

                String _arg0;
                _arg0 = data.readString();

                byte[] _arg1;
                _arg1 = data.createByteArray();

                byte[] _arg2;
                _arg2 = data.createByteArray();

                initRecoveryServiceWithSigFile(_arg0, _arg1, _arg2);
                reply.writeNoException();
                break;
            }
            case 6: {

                byte[] _arg0;
                _arg0 = data.createByteArray();

                setServerParams(_arg0);
                reply.writeNoException();
                break;
            }
            case 7: {

                String _arg0;
                _arg0 = data.readString();

                int _arg1;
                _arg1 = data.readInt();

                setRecoveryStatus(_arg0, _arg1);
                reply.writeNoException();
                break;
            }
            case 8: {

                Parcelable _result = getKeyChainSnapshot();
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                break;
            }
            case 9: {

                String _arg0;
                _arg0 = data.readString();

                removeKey(_arg0);
                reply.writeNoException();
                break;
            }
            case 10: {

                String _arg0;
                _arg0 = data.readString();

                String _result = generateKey(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                break;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
        return true;
    }

}
