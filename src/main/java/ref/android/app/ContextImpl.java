/*
 * Reflection handles for android.app.ContextImpl: one static method (getImpl), two instance
 * methods (getReceiverRestrictedContext, setOuterContext) and six fields covering package names,
 * attribution, external directories and the LoadedApk.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.app.ContextImpl, bound by name at run time (see ref.RefClass). */
public class ContextImpl {
    public static Class<?> TYPE = RefClass.load(ContextImpl.class, "android.app.ContextImpl");
    public static RefStaticMethod<Object> getImpl;
    public static RefMethod<android.content.Context> getReceiverRestrictedContext;
    public static RefField<android.content.AttributionSource> mAttributionSource;
    public static RefField<String> mBasePackageName;
    /**
     * Both external directory fields are typed Object, so their element type is left to callers.
     */
    public static RefField<Object> mExternalCacheDirs;
    public static RefField<Object> mExternalFilesDirs;
    public static RefField<String> mOpPackageName;
    /**
     * Typed android.app.LoadedApk, the class whose members the LoadedApk mirror exposes.
     */
    public static RefField<android.app.LoadedApk> mPackageInfo;
    public static RefMethod<Void> setOuterContext;
}
