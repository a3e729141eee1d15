package ref.com.android.internal.infra;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.infra.AndroidFuture. */
public class AndroidFuture {
    public static Class<?> TYPE = RefClass.load(AndroidFuture.class, "com.android.internal.infra.AndroidFuture");
    public static RefMethod<Boolean> complete;
    public static RefMethod<Object> completedFuture;
}
