package ref.com.android.internal.infra;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.infra.AndroidFuture, bound by name at run time (see ref.RefClass). */
public class AndroidFuture {
    public static Class<?> TYPE = RefClass.load(AndroidFuture.class, "com.android.internal.infra.AndroidFuture");
    public static RefMethod<Boolean> complete;
    public static RefStaticMethod<com.android.internal.infra.AndroidFuture> completedFuture;
}
