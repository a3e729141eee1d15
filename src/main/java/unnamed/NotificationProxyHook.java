package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import java.lang.reflect.Method;

public final class NotificationProxyHook extends NotificationHookBase {
    /**
     * A value of -1 or less means the hooked call has no ContentValues argument to inspect. The
     * int is narrowed to a byte, so values outside -128..127 wrap.
     */
    public final byte argIndex;
    public final ThreadLocal pendingInfo = new ThreadLocal();

    public NotificationProxyHook(int i, int i2, int i3) {
        super(0, i, i3);
        this.argIndex = (byte) i2;
    }

    @Override // unnamed.NotificationHookBase, unnamed.HookHandler
    public final Object afterInvoke(Object obj, Method method, Object[] objArr, Object obj2) {
        String str = (String) this.callerPackage.get();
        if ((obj2 instanceof Uri) && str != null) {
            byte b = this.argIndex;
            if (b > -1 && (objArr[b] instanceof ContentValues)) {
                if (NotificationRules.blockedPackages.get(str) == null) {
                    return obj2;
                }
                ErrorReporter.report();
                return null;
            }
        }
        return obj2;
    }

    @Override // unnamed.NotificationHookBase
    public final void beforeCall(Object[] objArr, String str) {
        // Cleared at the start of every call, so a previous call's info on this thread never
        // carries over.
        ThreadLocal threadLocal = this.pendingInfo;
        threadLocal.set(null);
        byte b = this.argIndex;
        if (b > -1) {
            Object obj = objArr[b];
            if (obj instanceof ContentValues) {
                ContentValues contentValues = (ContentValues) obj;
                DownloadNotificationInfo downloadInfo2 = new DownloadNotificationInfo();
                // The notification fields are taken from the original values before sanitizeValues
                // runs.
                downloadInfo2.callerPackage = (String) this.callerPackage.get();
                if (contentValues.containsKey("notificationclass")) {
                    downloadInfo2.notificationClass = contentValues.getAsString("notificationclass");
                }
                if (contentValues.containsKey("notificationpackage")) {
                    downloadInfo2.notificationPackage = contentValues.getAsString("notificationpackage");
                }
                if (contentValues.containsKey("notificationextras")) {
                    downloadInfo2.notificationExtras = contentValues.getAsString("notificationextras");
                }
                threadLocal.set(downloadInfo2);
                ContentValues contentValues2 = NotificationRules.sanitizeValues(contentValues);
                // Blocked callers keep their original argument. Only other callers get the
                // sanitized copy.
                if (NotificationRules.blockedPackages.get(str) == null) {
                    objArr[b] = contentValues2;
                } else {
                    ErrorReporter.report();
                }
            }
        }
    }
}
