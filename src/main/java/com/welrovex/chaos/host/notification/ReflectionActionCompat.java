/*
 * Resolves the RemoteViews nested ReflectionAction class once at class load. If the lookup fails,
 * the field stays null.
 */
package com.welrovex.chaos.host.notification;

import android.widget.RemoteViews;

class ReflectionActionCompat {
    private static Class reflectionActionClass;

    static {
        try {
            final String actionClassName = RemoteViews.class.getName() + "$ReflectionAction";
            reflectionActionClass = Class.forName(actionClassName);
        } catch (ClassNotFoundException e) {
        }
    }
}
