/*
 * Declares reflective handles for the alarm manager binder stub class and its asInterface(IBinder)
 * method.
 */
package unnamed;

import android.os.IBinder;

public class AlarmManagerHook {
	/**
     * IAlarmManager$Stub.asInterface(IBinder)
     */
	@MethodParams(IBinder.class)
	public static HookContext asInterface;
	
	public static Class<?> TYPE = ReflectionLoader.load(AlarmManagerHook.class, "android.app.IAlarmManager$Stub");
}
