/*
 * Declares a log tag borrowed from NotificationCompat and an empty nested class.
 */
package com.welrovex.chaos.host.notification;

public class NotificationFixer {
    private static final String TAG = NotificationCompat.TAG;

    private static class BitmapReflectionAction {

    }
}
