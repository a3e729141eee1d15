package unnamed;

import android.content.Context;

/**
 * Holds cloneapp.db for the process: the application opens it into database at start, the main
 * screen's update tips read and write it.
 */
public final class DatabaseHolder {
    public static DatabaseHolder instance;
    public final Object context;
    public Object database;
    /** Videos downloaded since the album was last opened (the badge on its tab). */
    public final java.util.concurrent.atomic.AtomicInteger newVideoCount = new java.util.concurrent.atomic.AtomicInteger(0);

    public DatabaseHolder(Context context) {
        this.context = context;
    }

    /** The context passed on the first call is kept. */
    public static synchronized DatabaseHolder getInstance(Context context) {
        if (instance == null) instance = new DatabaseHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** The app's database (cloneapp.db) as the application opened it; the holder is made if needed. */
    public static Object open(Context context) {
        return getInstance(context).database;
    }

    public static DatabaseHolder getInstance() {
        return getInstance(com.welrovex.chaosapp.application.BLYApplication.instance);
    }

    /** A finished download stays in DownloadInfo as history: status and finish time are written. */
    public void saveHistory(DownloadItem item) {
        com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) context).execSql(
                "update DownloadInfo set status=?, ft=? where id=?", new Object[]{item.status, System.currentTimeMillis(), item.id});
    }

    /** A media file left the private album: its LocalMedia row goes too. */
    public void deleteByPath(String path) {
        com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) context).execSql(
                "delete from LocalMedia where path=?", new Object[]{path});
    }
}
