package unnamed;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class PackageInstallerStub extends Binder implements PackageInstallerService {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.welrovex.chaos.host.ICPackageInstaller");
        }

        if (code == 1598968902) {
            reply.writeString("com.welrovex.chaos.host.ICPackageInstaller");
            return true;
        }

        switch (code) {
            case 1: {
                InstallSessionInfo p1 = data.readInt() != 0 ? (InstallSessionInfo) InstallSessionInfo.CREATOR.createFromParcel(data) : null;
                int n = ((InstallerServiceState) this).createSession(p1, data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(n);
                return true;
            }
            case 2: {
                int p1 = data.readInt();
                Bitmap p2 = data.readInt() != 0 ? (Bitmap) Bitmap.CREATOR.createFromParcel(data) : null;
                ((InstallerServiceState) this).updateSessionAppIcon(p1, p2, data.readString());
                reply.writeNoException();
                return true;
            }
            case 3: {
                ((InstallerServiceState) this).updateSessionAppLabel(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 4: {
                ((InstallerServiceState) this).abandonSession(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 5: {
                IPackageInstallerSession p1 = ((InstallerServiceState) this).openSession(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeStrongInterface(p1);
                return true;
            }
            case 6: {
                SessionInfo sessionInfo = ((InstallerServiceState) this).getSessionInfo(data.readInt());
                reply.writeNoException();
                UiUtils.writeTypedObject(reply, sessionInfo, 1);
                return true;
            }
            case 7: {
                ArrayList list = ((InstallerServiceState) this).getAllSessions();
                reply.writeNoException();
                UiUtils.writeTypedList(reply, list);
                return true;
            }
            case 8: {
                ArrayList list = ((InstallerServiceState) this).getMySessions(data.readString());
                reply.writeNoException();
                UiUtils.writeTypedList(reply, list);
                return true;
            }
            case 9: {
                IPackageInstallerCallback p1 = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder());
                ((InstallerServiceState) this).registerCallback(p1, data.readString());
                reply.writeNoException();
                return true;
            }
            case 10: {
                ((InstallerServiceState) this).unregisterCallback(IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case 11: {
                ((InstallerServiceState) this).uninstall(data.readInt(), data.readString(), (data.readInt() != 0 ? (IntentSender) IntentSender.CREATOR.createFromParcel(data) : null));
                reply.writeNoException();
                return true;
            }
            case 12: {
                ((InstallerServiceState) this).setPermissionsResult(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
