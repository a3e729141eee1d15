package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for android.compat.Compatibility's callbacks (target) in a clone's process, so the
 * compat checks see the clone's target SDK: isChangeEnabled for the edge-to-edge enforcement change
 * (Preconditions3.edgeToEdgeFlag) answers whether targetSdk is 35 (Android 15) or higher; every
 * other call goes to target.
 */
public final class CallbackInvocationHandler implements InvocationHandler {
    public Object target;
    public int targetSdk;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("isChangeEnabled".equals(method.getName()) && args != null && args.length == 1
                && args[0] instanceof Long && args[0].equals(Preconditions3.edgeToEdgeFlag)) {
            return targetSdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
