package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

import java.lang.reflect.Method;

/**
 * Package service hook for getActivityInfo and its receiver/service/provider forms. Components of
 * packages installed in the virtual space are answered by queryComponentInfo; other calls go on
 * with flag 512 (match disabled) added, and a disabled result then comes back as null unless the
 * caller asked for 512 itself.
 */
public abstract class ComponentQueryBase extends ActivityInfoHook {
    private boolean callerFlagSet;

    public ComponentQueryBase(byte kind, boolean keepCaller) {
        super(kind, keepCaller);
    }

    public abstract ComponentInfo queryComponentInfo(ComponentName componentName, int flags);

    @Override
    public boolean usesLiveHook() {
        return false;
    }

    @Override
    public boolean interceptMethod(Object who, Method method, Object[] args) {
        callerFlagSet = false;
        ComponentName component = (ComponentName) args[0];
        Object flgGeneric = args[1];
        int flags;
        if (flgGeneric instanceof Long) {
            flags = ((Long) flgGeneric).intValue();
            if ((((Long) flgGeneric).longValue() & 512) != 0) {
                callerFlagSet = true;
            } else {
                args[1] = Long.valueOf(((Long) flgGeneric).longValue() | 512);
            }
        } else {
            flags = ((Integer) flgGeneric).intValue();
            if ((flags & 512) != 0) {
                callerFlagSet = true;
            } else {
                args[1] = Integer.valueOf(flags | 512);
            }
        }
        if (isAllowedPackage(component.getPackageName())) {
            return setResult(queryComponentInfo(component, flags));
        }
        return false;
    }

    @Override
    public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        if (!(result instanceof ComponentInfo)) {
            return result;
        }
        ComponentInfo info = (ComponentInfo) result;
        if (callerFlagSet || (info.enabled && info.applicationInfo.enabled)) {
            return result;
        }
        return null;
    }
}
