package ref.android.appwidget;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.appwidget.AppWidgetManager, bound by name at run time (see ref.RefClass). */
public class AppWidgetManager {
    public static Class<?> TYPE = RefClass.load(AppWidgetManager.class, "android.appwidget.AppWidgetManager");
    public static RefField<IInterface> mService;
}
