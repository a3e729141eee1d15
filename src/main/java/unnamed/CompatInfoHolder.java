package unnamed;

import android.content.pm.ApplicationInfo;

/** Reflective handles on android.content.res.CompatibilityInfo, bound by name when this class loads (ReflectionLoader). */
public class CompatInfoHolder {
    @HiddenApi({ApplicationInfo.class, int.class, int.class, boolean.class})
    public static InstanceFactory ctor;
    public static Class<?> TYPE = ReflectionLoader.load(CompatInfoHolder.class, "android.content.res.CompatibilityInfo");
}
