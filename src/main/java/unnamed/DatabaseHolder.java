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
    /** The player service this holder's media session belongs to (a ServiceHolder). */
    public Object service;
    /** The CameraSession whose events a posted ActionRunnable2 (kind 21) dispatches. */
    public Object session;
    /** Videos downloaded since the album was last opened (the badge on its tab). */
    public final java.util.concurrent.atomic.AtomicInteger newVideoCount = new java.util.concurrent.atomic.AtomicInteger(0);
    /** Cache-write locks by safe key (LockedCounter), and a pool of free ones (a RetryReason queue). */
    public final Object locks = new java.util.HashMap();
    public final Object pool = new RetryReason();

    /** One writer of key is done: the lock is released, and pooled once no writer holds it. */
    public void release(String key) {
        LockedCounter counter;
        synchronized (this) {
            counter = (LockedCounter) ((java.util.HashMap) locks).get(key);
            if (counter == null || counter.count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key);
            }
            counter.count--;
            if (counter.count == 0) {
                ((java.util.HashMap) locks).remove(key);
                java.util.ArrayDeque queue = (java.util.ArrayDeque) ((RetryReason) pool).queue;
                synchronized (queue) {
                    if (queue.size() < 10) {
                        queue.offer(counter);
                    }
                }
            }
        }
        counter.lock.unlock();
    }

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

    /**
     * A finished download joins the private album's records (LocalMedia, type 0 a video): the page
     * and link it came from, its length, frame and size, which the album and the player's menu read.
     */
    public void saveHistory(DownloadItem item) {
        com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia media = new com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia();
        media.path = item.filePath;
        media.type = 0;
        media.url = item.url;
        media.sourceUrl = item.pageUrl;
        media.duration = item.duration;
        media.thumbnail = item.thumbnail;
        media.fileSize = item.fileSize;
        media.ct = System.currentTimeMillis();
        insert(media);
    }

    /** A media file left the private album: its LocalMedia row goes too. */
    public void deleteByPath(String path) {
        com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) context).execSql(
                "delete from LocalMedia where path=?", new Object[]{path});
    }

    /** The private album's record of the file at path (LocalMedia), or null when it has none. */
    public com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia findByPath(String path) {
        com.daldato.cloneapp.privacyspace.browser.db.LocalMediaDao dao = new com.daldato.cloneapp.privacyspace.browser.db.LocalMediaDao((Context) context);
        android.database.Cursor cursor = null;
        try {
            cursor = com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) context).query(
                    "select path,type,url,sourceUrl,duration,thumbnail,fileSize,ct from LocalMedia where path=? limit 0,1", new String[]{"" + path});
            if (cursor != null && cursor.moveToNext()) {
                com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia media = new com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia();
                media.path = cursor.getString(0);
                media.type = cursor.getInt(1);
                media.url = cursor.getString(2);
                media.sourceUrl = cursor.getString(3);
                media.duration = cursor.getFloat(4);
                media.thumbnail = dao.decodeThumbnail(cursor.getBlob(5));
                media.fileSize = cursor.getLong(6);
                media.ct = cursor.getLong(7);
                return media;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Same as findByPath: the record of a file of the private album. */
    public com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia findMediaItem(String path) {
        return findByPath(path);
    }

    /** A file joined the private album: its LocalMedia row is written (replaced if the path has one). */
    public boolean insert(com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia media) {
        return new com.daldato.cloneapp.privacyspace.browser.db.LocalMediaDao((Context) context).save(media);
    }
}
