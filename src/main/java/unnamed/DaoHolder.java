package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The insert side of a DAO over a BaseDatabase. Kind 1 replaces a row with the same key, kind 3
 * keeps the existing row.
 */
public final class DaoHolder {
    public final BaseDatabase database;
    public final byte kind;

    public DaoHolder(BaseDatabase database, byte kind) {
        this.database = database;
        this.kind = kind;
    }

    public long insert(EntityRecord record) {
        int conflict = kind == 3 ? SQLiteDatabase.CONFLICT_IGNORE : SQLiteDatabase.CONFLICT_REPLACE;
        return database.getDatabase().insertWithOnConflict(record.table, null, record.values, conflict);
    }
}
