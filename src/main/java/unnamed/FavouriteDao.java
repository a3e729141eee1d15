package unnamed;

import android.database.Cursor;

/**
 * The Favourite table reached through the app's cache database (SharedState of the application
 * context). Failures are logged by SharedState and read as "no" here.
 */
public class FavouriteDao {
    public SharedState db;

    public FavouriteDao(SharedState db) {
        this.db = db;
    }

    /** True when a row with this url is stored. */
    public boolean exists(String url) {
        Cursor cursor = db.rawQueryQuietly("select id from Favourite where url=?", new String[]{"" + url});
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /** Stores url, title and ct; a url already stored is not added again (false). */
    public boolean insert(FavouriteItem item) {
        if (exists(item.url)) {
            return false;
        }
        db.execSqlQuietly("insert into Favourite(url,title,ct) values(?,?,?)", new Object[]{item.url, item.title, Long.valueOf(item.ct)});
        if (!exists(item.url)) {
            return false;
        }
        Cursor cursor = db.rawQueryQuietly("select id from Favourite where url=? order by id desc limit 1", new String[]{"" + item.url});
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    item.id = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }
        return true;
    }
}
