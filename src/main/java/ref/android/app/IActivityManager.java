package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.IActivityManager. */
public class IActivityManager {
    public static Class<?> TYPE = RefClass.load(IActivityManager.class, "android.app.IActivityManager");
    public static RefMethod<Integer> getTaskForActivity;
    public static RefMethod<Void> setRequestedOrientation;
    public static RefMethod<Integer> startActivity;

    public static class ContentProviderHolder {
        public static Class<?> TYPE = RefClass.load(ContentProviderHolder.class, "android.app.IActivityManager$ContentProviderHolder");
        public static RefField<android.content.pm.ProviderInfo> info;
        public static RefField<android.os.IInterface> provider;
    }
}
