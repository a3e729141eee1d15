/*
 * TYPE holds the IBackupManager$Stub class loaded through ReflectionLoader, and asInterface is
 * tagged with an IBinder parameter list.
 */
package unnamed;

import android.os.IBinder;

public class BackupManagerReflection {
    @MethodParams(IBinder.class)
    public static HookContext asInterface;
    public static Class<?> TYPE = ReflectionLoader.load(BackupManagerReflection.class, "android.app.backup.IBackupManager$Stub");
}
