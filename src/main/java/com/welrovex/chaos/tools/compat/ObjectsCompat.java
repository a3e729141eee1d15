/*
 * Null-safe equality: true for the same reference, including both being null, otherwise
 * a.equals(b) when a is not null.
 */
package com.welrovex.chaos.tools.compat;

public class ObjectsCompat {
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
