/*
 * Holds the shared log tag that the notification helper classes reuse.
 */
package com.welrovex.chaos.host.notification;

public abstract class NotificationCompat {
    static final String TAG = "NotificationCompat";

}
