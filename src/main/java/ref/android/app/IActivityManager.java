/*
 * Handles for the android.app.IActivityManager interface and its nested ContentProviderHolder. The
 * Integer-typed startActivity here matches the handle of the same name in the IActivityTaskManager
 * mirror, while finishActivity is declared separately in IActivityManagerN.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import android.os.IInterface;

/** Mirror of android.app.IActivityManager, bound by name at run time (see ref.RefClass). */
public class IActivityManager {
    public static Class<?> TYPE = RefClass.load(IActivityManager.class, "android.app.IActivityManager");
    public static RefMethod<Integer> getTaskForActivity;
    public static RefMethod<Void> setRequestedOrientation;
    public static RefMethod<Integer> startActivity;

    /**
     * Loads the nested IActivityManager$ContentProviderHolder, a type distinct from the top-level
     * ContentProviderHolder used by ActivityThread.ProviderClientRecordJB.mHolder.
     */
    public static class ContentProviderHolder {
        public static Class<?> TYPE = RefClass.load(ContentProviderHolder.class, "android.app.IActivityManager$ContentProviderHolder");
        public static RefField<android.content.pm.ProviderInfo> info;
        public static RefField<IInterface> provider;
    }
}
