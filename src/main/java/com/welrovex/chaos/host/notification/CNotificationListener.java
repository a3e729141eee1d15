/*
 * Receives one posted notification, or the full changed list of notifications.
 */
package com.welrovex.chaos.host.notification;

import java.util.List;

public interface CNotificationListener {

    void onNotificationPosted(CNotification notification);

    void onNotificationsChanged(List<CNotification> notification);
}
