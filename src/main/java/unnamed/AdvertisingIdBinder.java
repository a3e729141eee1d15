package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.os.CEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.UUID;

/**
 * What a clone gets when it binds Google's advertising id service: its own advertising id (one per
 * clone user and package, made once and kept in the engine's adid config file) instead of the
 * device's. Speaks the service's binder protocol: 1 getId, 2 isLimitAdTrackingEnabled.
 */
public final class AdvertisingIdBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final String packageName;
    public final int userId;

    public AdvertisingIdBinder(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
    }

    public String getId() {
        synchronized (AdvertisingIdBinder.class) {
            File file = CEnvironment.getAdidConfigFile();
            Properties props = new Properties();
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    props.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String key = userId + "@" + packageName;
            String id = props.getProperty(key);
            if (id == null) {
                id = UUID.randomUUID().toString();
                props.setProperty(key, id);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    props.store(out, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return id;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(getId());
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
