/*
 * Holds a shared CompatCallbacks slot and the AppWidgetHost class, which ReflectionLoader loads by
 * name.
 */
package unnamed;

public class AppWidgetHostHelper {

    public static CompatCallbacks sService;

    public static Class Class;

    static {
        Class = ReflectionLoader.load(AppWidgetHostHelper.class, "android.appwidget.AppWidgetHost");
    }

}
