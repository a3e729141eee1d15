package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's cloneapp.db (tables TipUpdate and AppLock) as the engine's stores use it.
 */
public final class LockDatabase {
    /** The SQLiteDatabase. */
    public final Object database;

    public LockDatabase(Object database) {
        this.database = database;
    }

    /** cloneapp.db as the application opened it; opened here when it has not been yet. */
    public static LockDatabase open(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        if (holder.database == null) {
            holder.database = new DatabaseOpenHelper((Context) holder.context, "cloneapp.db", null, 5, (byte) 2).getWritableDatabase();
        }
        return new LockDatabase(holder.database);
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

    public void execSQL(String sql, Object[] args) {
        ((SQLiteDatabase) database).execSQL(sql, args);
    }
}
