package ref.android.app.backup;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.backup.IBackupManager. */
public class IBackupManager {
    public static Class<?> TYPE = RefClass.load(IBackupManager.class, "android.app.backup.IBackupManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.backup.IBackupManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
