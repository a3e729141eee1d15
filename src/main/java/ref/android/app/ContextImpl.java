package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.app.ContextImpl. */
public class ContextImpl {
    public static Class<?> TYPE = RefClass.load(ContextImpl.class, "android.app.ContextImpl");
    public static RefStaticMethod<android.content.Context> getImpl;
    public static RefMethod<Object> getReceiverRestrictedContext;
    public static RefField<Object> mAttributionSource;
    public static RefField<String> mBasePackageName;
    public static RefField<Object> mExternalCacheDirs;
    public static RefField<Object> mExternalFilesDirs;
    public static RefField<String> mOpPackageName;
    public static RefField<Object> mPackageInfo;
    public static RefMethod<Void> setOuterContext;
}
