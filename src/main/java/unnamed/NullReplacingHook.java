package unnamed;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;

/**
 * Hook that returns an empty string instead of a null result and applies the SDK override unless
 * both the platform and target SDK are below 29.
 */
public final class NullReplacingHook extends BaseHook {

    public final boolean replaceNullWithEmpty;

    public NullReplacingHook(int id) {
        super(id);
        this.replaceNullWithEmpty = true;
    }

    @Override
    public final Object replaceNullResult(Object proxy, Method method, Object[] args, Object result) {
        // The only constructor sets replaceNullWithEmpty to true, so every null result becomes "".
        if (this.replaceNullWithEmpty && result == null) {
            return "";
        }
        return result;
    }

    @Override
    public final boolean handleTargetSdkCheck(Object obj, Method method, Object[] arg) {
        try {
            // Errors while reading the override setting are printed and ignored, so the SDK check
            // below still runs.
            AppSettings2 settings = (AppSettings2) ServiceLocator.getInstance().getService();
            if (settings.isOverrideEnabled(CRuntime.plugPackage)) {
                String overrideValue = settings.getOverrideValue();
                if (UiUtils.isNotEmpty(overrideValue)) {
                    applySdkOverride(overrideValue);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The base check runs only when VersionUtils reports no support, or when the device SDK
        // and target SDK are both below 29. Otherwise the override is applied with null.
        if (CRuntime.sdkInt < 29 || !VersionUtils.isSupported()) {
            if (CRuntime.getInitialApplication().getApplicationInfo().targetSdkVersion < 29 || !VersionUtils.isSupported()) {

                super.handleTargetSdkCheck(obj, method, arg);
                return false;
            }
        }
        applySdkOverride(null);
        return true;

    }

    @Override
    public final Object invokeSafely(Object proxy, Method method, Object[] args) {
        // Calls are serialized on this hook. An exception from the base call is printed and turned
        // into a null result.
        synchronized (this) {
            Object result;
            try {
                result = super.invokeSafely(proxy, method, args);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return result;
        }
    }

}
