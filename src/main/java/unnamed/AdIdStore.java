package unnamed;

import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AdIdStore {

    public static final AdIdStore lock = new AdIdStore((byte) 1);
    public static AdIdStore instance;
    public final HashMap entries;

    public AdIdStore(byte mode) {
        switch (mode) {
            case 1: {
                this.entries = new HashMap();
                break;
            }
            default: {
                this.entries = new HashMap();
                File adidDir = new File(StoragePaths.systemDir, "adid");
                FileUtils2.ensureDirectory(adidDir);
                File adid = new File(adidDir, "config.ini");
                if (adid.exists()) {
                    Parcel data = Parcel.obtain();
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(adid);
                        int length = (int)adid.length();
                        byte[] buf = new byte[length];
                        if (in.read(buf) == length) {
                            Map entriesLock = this.entries;
                            synchronized(entriesLock) {
                                this.entries.clear();
                            }
                            final int n = 0;
                            data.unmarshall(buf, 0, length);
                            data.setDataPosition(0);
                            data.readInt();
                            final int count = data.readInt();
                            for(int i = n; i < count; ++i) {
                                final int key = data.readInt();
                                final String value = data.readString();
                                entriesLock = this.entries;
                                synchronized(entriesLock) {
                                    this.entries.put(key, value);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        IoUtils.closeQuietly(in);
                    }
                }
            }
        }
    }

    public static AdIdStore getInstance() {
        synchronized (AdIdStore.class) {
            AdIdStore instance = AdIdStore.instance;
            if (instance == null) {
                instance = new AdIdStore((byte) 0);
                AdIdStore.instance = instance;
            }
            return instance;
        }
    }

    public void save() {
        FileOutputStream out = null;
        try {
            File adidDir = new File(StoragePaths.systemDir, "adid");
            FileUtils2.ensureDirectory(adidDir);
            File adid = new File(adidDir, "config.ini");
            Parcel config = Parcel.obtain();
            config.writeInt(1);
            HashMap entriesLock = this.entries;
            synchronized(entriesLock) {
                config.writeInt(this.entries.size());
                Iterator iterator = this.entries.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Integer key = (Integer) entry.getKey();
                    String value = (String) entry.getValue();
                    config.writeInt(key);
                    config.writeString(value);
                }
            }

            byte[] bytes = config.marshall();
            out = new FileOutputStream(adid);
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
