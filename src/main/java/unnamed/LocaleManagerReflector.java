/*
 * Reflection holder for the hidden android.app.ILocaleManager$Stub class, with an asInterface slot
 * tagged with IBinder.
 */
package unnamed;

import android.os.IBinder;

public class LocaleManagerReflector {

    public static Class<?> TYPE = ReflectionLoader.load(LocaleManagerReflector.class, "android.app.ILocaleManager$Stub");

    @ReflectTarget(IBinder.class)
    public static HookContext asInterface;
}
