package com.welrovex.chaos.tools.utils;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;

import java.util.Arrays;
import java.util.HashSet;

import ref.Ref;
import ref.android.app.ContextImpl;
import ref.android.content.AttributionSource;
import ref.android.content.AttributionSourceState;

@RequiresApi
public class AttributionSourceUtil {

    /**
     * Copies the attribution tag and renounced permissions from oldValue but takes uid and package
     * from the arguments. Returns null when the reflected members are absent or any step throws.
     */
    public static Object createAttributionSource(int uid, String packageName, Object oldValue) {
        try {

            if (AttributionSource.ctor != null && AttributionSource.mAttributionSourceState != null) {
                Object mAttributionSourceState = AttributionSource.mAttributionSourceState.get(oldValue);
                return AttributionSource.ctor.newInstance(uid,
                        packageName,
                        AttributionSourceState.attributionTag.get(mAttributionSourceState),
                        new HashSet<String>(Arrays.asList(AttributionSourceState.renouncedPermissions.get(mAttributionSourceState))),
                        null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateAttributionSource(Context context) {
        if (ContextImpl.mAttributionSource != null) {

            // Keeps the context's current value when no replacement could be built.
            Object newValue = createAttributionSource(android.os.Process.myUid(), CRuntime.hostPackageName, ContextImpl.mAttributionSource.get(context));
            if (newValue != null) {
                ContextImpl.mAttributionSource.set(context, newValue);
            }
        }
    }

    public static void replacePackageName(Object[] args, int index) {
        if (args != null && args.length > index) {
            // A copy carrying the host package replaces the argument. An index out of range leaves
            // args untouched.
            if (args[index] instanceof android.content.AttributionSource) {
                android.content.AttributionSource attributionSource = (android.content.AttributionSource) args[index];
                args[index] = AttributionSource.withPackageName.invoke(attributionSource, CRuntime.hostPackageName);
            } else {
                android.content.AttributionSource attributionSource = (android.content.AttributionSource) args[index];
                if (attributionSource != null && AttributionSource.mAttributionSourceState != null) {
                    Object sourceState = AttributionSource.mAttributionSourceState.get(attributionSource);
                    if (sourceState != null) {
                        Ref.on(sourceState).safeSet("packageName",CRuntime.hostPackageName);
                    }
                }
                args[index] = attributionSource;
            }
        }
    }

}
