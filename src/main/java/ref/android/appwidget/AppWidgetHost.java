package ref.android.appwidget;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.appwidget.AppWidgetHost. */
public class AppWidgetHost {
    public static Class<?> TYPE = RefClass.load(AppWidgetHost.class, "android.appwidget.AppWidgetHost");
    public static RefStaticField<android.os.IInterface> sService;
}
