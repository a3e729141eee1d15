package ref.android.appwidget;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.appwidget.AppWidgetManager. */
public class AppWidgetManager {
    public static Class<?> TYPE = RefClass.load(AppWidgetManager.class, "android.appwidget.AppWidgetManager");
    public static RefField<android.os.IInterface> mService;
}
