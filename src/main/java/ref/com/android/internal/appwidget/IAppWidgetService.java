/*
 * Handles for the widget service's AIDL types: TYPE for the interface, Stub for its Stub class,
 * whose asInterface wraps an IBinder as that interface.
 */
package ref.com.android.internal.appwidget;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.appwidget.IAppWidgetService, bound by name at run time (see ref.RefClass). */
public class IAppWidgetService {
    public static Class<?> TYPE = RefClass.load(IAppWidgetService.class, "com.android.internal.appwidget.IAppWidgetService");

    public static class Stub {
        /**
         * The Stub is looked up by its binary name, with a $ before the nested class, as lookup by
         * name requires.
         */
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.appwidget.IAppWidgetService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
