package unnamed;

import android.app.Notification;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

/**
 * One notification to hand to a side-channel listener service, under tag null and id 0.
 */
public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public NotifyTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.id = 0;
        this.tag = null;
        this.notification = notification;
    }

    public void send(INotificationSideChannel service) throws RemoteException {
        service.notify(packageName, id, tag, notification);
    }
}
