package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reports ad unit exposure to Google Analytics for Firebase (AppMeasurement) when it is in the app:
 * callMethod calls the named method with the ad unit id on the measurement instance.
 */
public class AdPolicyChecker {
    private static final String MEASUREMENT = "com.google.android.gms.measurement.AppMeasurement";

    /** Whether the measurement library is in the app. */
    public boolean isEnabled(Context context) {
        try {
            Class.forName(MEASUREMENT, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void callMethod(Context context, String adUnitId, String methodName) {
        try {
            Class<?> type = Class.forName(MEASUREMENT, true, context.getClassLoader());
            Object instance = type.getMethod("getInstance", Context.class).invoke(null, context);
            Method method = type.getMethod(methodName, String.class);
            method.invoke(instance, adUnitId);
        } catch (Exception e) {
            Log.w("Ads", "Failed to invoke " + methodName + " on the measurement instance", e);
        }
    }
}
