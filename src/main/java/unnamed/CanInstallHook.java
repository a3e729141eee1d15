package unnamed;

import android.os.Build;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * Hook that puts this process's package name in the package argument at pos, told apart by kind.
 * Kind 2 (canRequestPackageInstalls) also answers true for a clone targeting 26+ under a host
 * targeting below 26, and false when the call fails, as the live engine's package proxy does.
 */
public class CanInstallHook extends MimeGroupHook {
    public final byte kind;

    public CanInstallHook(byte kind, int pos) {
        super(kind, pos);
        this.kind = kind;
    }

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        if (kind == 2 && BuildCompat.isOreo() && CRuntime.hostTargetSdk < Build.VERSION_CODES.O
                && getCurrentApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            return setResult(true);
        }
        return super.beforeInvoke(who, method, args);
    }

    @Override
    public synchronized Object invokeMethod(Object who, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (kind != 2) {
            return super.invokeMethod(who, method, args);
        }
        try {
            return super.invokeMethod(who, method, args);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
