package ref.android.appwidget;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.appwidget.AppWidgetManager. */
public class AppWidgetManager {
    public static Class<?> TYPE = RefClass.load(AppWidgetManager.class, "android.appwidget.AppWidgetManager");
    public static RefField<Object> mService;
}
