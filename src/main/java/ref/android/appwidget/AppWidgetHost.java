package ref.android.appwidget;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.appwidget.AppWidgetHost. */
public class AppWidgetHost {
    public static Class<?> TYPE = RefClass.load(AppWidgetHost.class, "android.appwidget.AppWidgetHost");
    public static RefStaticField<Object> sService;
}
