/*
 * Serves one byte blob plus an enabled flag over a binder interface, backed by a single file. The
 * constructor loads that file into a PersistentStorageConfig through Parcel unmarshalling, and
 * falls back to a disabled, empty config. Every mutating call changes the config under the
 * instance lock and then rewrites the whole file via saveConfig. Reads return the in-memory values
 * without touching disk.
 */
package com.welrovex.chaos.host.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.chaos.host.ICPersistentStorage;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.tools.utils.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CPersistentStorageManagerService extends ICPersistentStorage.Stub {

    static CPersistentStorageManagerService sInstance;

    PersistentStorageConfig config;

    public CPersistentStorageManagerService() {
        loadConfig();
    }

    public static CPersistentStorageManagerService getInstance() {
        synchronized (CPersistentStorageManagerService.class) {
            if (sInstance == null) {
                sInstance = new CPersistentStorageManagerService();
            }
            return sInstance;
        }
    }

    /**
     * Replaces the file contents with the marshalled config. Failures are printed and swallowed,
     * so memory can hold changes the file does not. The Parcel is recycled in finally on every
     * path.
     */
    private void saveConfig() {
        FileOutputStream fos = null;
        Parcel p = Parcel.obtain();
        try {
            File file = CEnvironment.getPersistentConfigFile();
            config.writeToParcel(p, 0);
            fos = new FileOutputStream(file);
            fos.write(p.marshall());
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            p.recycle();
            IOUtil.closeQuietly(fos);
        }
    }

    private void loadConfig() {
        FileInputStream fis = null;
        try {
            File file = CEnvironment.getPersistentConfigFile();
            if (file.exists()) {
                fis = new FileInputStream(file);
                // The length is cast to int, and a single read must fill the whole buffer.
                // Otherwise the file is ignored and the default config is used.
                int fl = (int) file.length();
                byte[] data = new byte[fl];
                int size = fis.read(data);
                if (size == fl) {
                    Parcel p = Parcel.obtain();
                    p.unmarshall(data, 0, data.length);
                    // unmarshall leaves the position at the end of the data, so without rewinding
                    // createFromParcel would read nothing valid.
                    p.setDataPosition(0);
                    config = PersistentStorageConfig.CREATOR.createFromParcel(p);
                    p.recycle();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fis);
            // Guarantees config is non-null after construction, so the other methods dereference
            // it without checks. A missing, short or unparsable file all end here as disabled with
            // empty data.
            if (config == null)
                config = new PersistentStorageConfig(false, new byte[0]);
        }
    }

    @Override
    public int getLength() {
        synchronized (this) {
            // write(null) stores null, and a null array survives the Parcel round trip, so a null
            // can reach this check after a reload too.
            if (config.data == null)
                return 0;
            return config.data.length;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        synchronized (this) {
            config.enabled = enabled;
            saveConfig();
        }
    }

    @Override
    public long getTimestamp() {
        // Returns a fixed 2 * 1024 * 1024 = 2097152, independent of the stored data or any time
        // source.
        return 2 * 1024 * 1024;
    }

    @Override
    public boolean isReady() {
        synchronized (this) {
            return config.enabled;
        }
    }

    @Override
    public void clear() {
        synchronized (this) {
            config.data = new byte[0];
            saveConfig();
        }
    }

    @Override
    public byte[] read() {
        synchronized (this) {
            return config.data;
        }
    }

    @Override
    public int write(byte[] in) {
        synchronized (this) {
            // The caller's array is stored as given and persisted at once. The returned count is
            // its length, or 0 for null.
            config.data = in;
            saveConfig();
            return in == null ? 0 : in.length;
        }
    }


    /**
     * The Parcel layout is one byte for enabled (1 or 0) followed by a length-prefixed byte array.
     * writeToParcel and the Parcel constructor must keep this order in step.
     */
    public static class PersistentStorageConfig implements android.os.Parcelable {
        public boolean enabled;
        public byte[] data;

        public PersistentStorageConfig(boolean enable, byte[] data) {
            this.enabled = enable;
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeByteArray(this.data);
        }

        protected PersistentStorageConfig(Parcel in) {
            this.enabled = in.readByte() != 0;
            this.data = in.createByteArray();
        }

        public static final Parcelable.Creator<PersistentStorageConfig> CREATOR = new Parcelable.Creator<PersistentStorageConfig>() {
            @Override
            public PersistentStorageConfig createFromParcel(Parcel source) {
                return new PersistentStorageConfig(source);
            }

            @Override
            public PersistentStorageConfig[] newArray(int size) {
                return new PersistentStorageConfig[size];
            }
        };
    }

}
