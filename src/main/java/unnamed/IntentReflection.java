/*
 * Reflection holder for android.content.Intent: TYPE is loaded through ReflectionLoader, and the
 * static slots stand for the mExtras field and the putExtra(String, IBinder) and
 * getIBinderExtra(String) methods, whose parameter types are given by MethodParams.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

public class IntentReflection { //android/content/Intent android/content/Intent
	public static Class TYPE= ReflectionLoader.load(IntentReflection.class, Intent.class);;
	public static FieldAccessor mExtras;
	@MethodParams({String.class, IBinder.class})
	public static MethodInvoker putExtra;
	@MethodParams(String.class)
	public static MethodInvoker getIBinderExtra;
}
