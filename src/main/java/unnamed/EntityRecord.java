package unnamed;

/** A row given to a DAO's insert: its table and column values. */
public final class EntityRecord {
    public final String table;
    public final android.content.ContentValues values;

    public EntityRecord(String table, android.content.ContentValues values) {
        this.table = table;
        this.values = values;
    }
}
