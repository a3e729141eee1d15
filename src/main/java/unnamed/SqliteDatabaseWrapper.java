package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SqliteDatabaseWrapper implements SqlDatabase {
    public static final String[] NO_ARGS = {};
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase paramSQLiteDatabase) {
        this.database = paramSQLiteDatabase;
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void markTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void execSql(String paramString) {
        this.database.execSQL(paramString);
    }

    public final Cursor queryWithCursor(SupportQuery paramSupportQuery) {
        QueryCursorFactory factory = new QueryCursorFactory(paramSupportQuery, (byte) 0);

        String sql = paramSupportQuery.getSql();
        String[] args = NO_ARGS;

        return this.database.rawQueryWithFactory(factory, sql, args, null);

    }

    public final Cursor rawQuery(String paramString) {
        return queryWithCursor(new TaggedHolder2(paramString, null, false, (byte) 15));
    }

    @Override
    public final void close() {
        this.database.close();
    }
}
