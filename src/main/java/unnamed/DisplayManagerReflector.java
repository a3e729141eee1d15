/*
 * Holds reflective handles for android.hardware.display.DisplayManagerGlobal, whose class is
 * loaded into TYPE at class initialization.
 */
package unnamed;

public class DisplayManagerReflector
{
	public static FieldAccessor mDm;
	public static Class<?> TYPE;

	public static HookContext getInstance;

	static {
        DisplayManagerReflector.TYPE = ReflectionLoader.load(DisplayManagerReflector.class, "android.hardware.display.DisplayManagerGlobal");
	}
}
