/*
 * Holds the Class that ReflectionLoader loads for the named telephony stub, and an asInterface
 * field tagged with IBinder.
 */
package unnamed;

import android.os.IBinder;

public class SubInfoStubHolder {
    @ParamTypes(IBinder.class) public static HookContext asInterface;
    public static Class<?> TYPE = ReflectionLoader.load(SubInfoStubHolder.class, "com.android.internal.telephony.IPhoneSubInfoMSim$Stub");
}
