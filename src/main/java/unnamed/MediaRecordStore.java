package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager;
import com.welrovex.chaosapp.application.BLYApplication;

/** The media files the private album has a record of (table LocalMedia, by path). */
public final class MediaRecordStore {
    private static MediaRecordStore instance;
    public final Context context;

    public MediaRecordStore(Context context) {
        this.context = context;
    }

    public static synchronized MediaRecordStore getInstance() {
        if (instance == null) {
            instance = new MediaRecordStore(BLYApplication.instance);
        }
        return instance;
    }

    public boolean contains(String path) {
        Cursor cursor = null;
        try {
            cursor = CBrowserDBManager.getInstance(context).query("select path from LocalMedia where path=?", new String[]{path});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void remove(String path) {
        CBrowserDBManager.getInstance(context).execSql("delete from LocalMedia where path=?", new Object[]{path});
    }
}
