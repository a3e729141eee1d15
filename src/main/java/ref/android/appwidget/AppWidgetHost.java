package ref.android.appwidget;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.appwidget.AppWidgetHost, bound by name at run time (see ref.RefClass). */
public class AppWidgetHost {
    public static Class<?> TYPE = RefClass.load(AppWidgetHost.class, "android.appwidget.AppWidgetHost");
    public static RefStaticField<IInterface> sService;
}
