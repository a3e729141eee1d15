/*
 * Only declares a log tag borrowed from NotificationCompat, marked unused.
 */
package com.welrovex.chaos.host.notification;

class RemoteViewsFixer {
    @SuppressWarnings("unused")
    private static final String TAG = NotificationCompat.TAG;
}
