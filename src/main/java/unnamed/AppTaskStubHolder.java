package unnamed;

import android.os.IBinder;

/**
 * Reflection mirror of {@code android.app.IAppTask$Stub}.
 */
public class AppTaskStubHolder {
  public static Class<?> TYPE = ReflectionLoader.load(AppTaskStubHolder.class, "android.app.IAppTask$Stub");

  @MethodParams(IBinder.class)
  public static HookContext asInterface;


}
