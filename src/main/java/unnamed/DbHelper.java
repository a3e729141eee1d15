package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** independ.db (table DeviceCfg: the clones that have their own device config). */
public final class DbHelper {
    /** The SQLiteDatabase. */
    public final Object database;

    public DbHelper(Object database) {
        this.database = database;
    }

    /** independ.db as the application opened it; opened here when it has not been yet. */
    public static DbHelper open(Context context) {
        MultiTypeHolder holder = MultiTypeHolder.instance;
        if (holder != null && holder.primary instanceof SQLiteDatabase) {
            return new DbHelper(holder.primary);
        }
        return new DbHelper(new DatabaseOpenHelper(context, "independ.db", null, 1, (byte) 3).getWritableDatabase());
    }

    public void execute(String sql, Object[] args) {
        ((SQLiteDatabase) database).execSQL(sql, args);
    }

    /** null when the query fails. */
    public Cursor rawQuery(String sql, String[] args) {
        try {
            return ((SQLiteDatabase) database).rawQuery(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
