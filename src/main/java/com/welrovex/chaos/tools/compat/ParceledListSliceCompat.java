/*
 * Lets reflection-based code check whether a Method's declared return type is ParceledListSlice,
 * and wrap a List into one. This way a substituted result matches that type.
 */
package com.welrovex.chaos.tools.compat;

import android.content.pm.ParceledListSlice;

import java.lang.reflect.Method;
import java.util.List;

public class ParceledListSliceCompat {
    public static boolean returnsParceledListSlice(Method method) {
        // The check requires exactly ParceledListSlice, so a subclass return type doesn't match,
        // and a null method gives false.
        return method != null && method.getReturnType() == ParceledListSlice.class;
    }

    /**
     * Raw types are used because the list's element type is not known here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object createParceledListSlice(List list) {
        return new ParceledListSlice(list);
    }
}
