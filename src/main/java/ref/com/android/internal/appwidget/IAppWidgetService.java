package ref.com.android.internal.appwidget;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.appwidget.IAppWidgetService. */
public class IAppWidgetService {
    public static Class<?> TYPE = RefClass.load(IAppWidgetService.class, "com.android.internal.appwidget.IAppWidgetService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.appwidget.IAppWidgetService$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
