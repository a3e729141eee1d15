package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

/**
 * An open SQLite database with the transaction calls the DAOs use. Queries bind their arguments
 * through SupportQuery.bindTo when the cursor is made.
 */
public abstract class BaseDatabase {
    public SQLiteDatabase database;
    public boolean allowMainThreadQueries = true;

    public BaseDatabase() {
    }

    public BaseDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("The database is not open");
        }
        return database;
    }

    /** Fails on the main thread unless main-thread queries are allowed. */
    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** A blocking call may not run on the main thread outside a transaction. */
    public void assertNotSuspendingTransaction() {
        if (!getDatabase().inTransaction()) {
            assertNotMainThread();
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public Cursor query(SupportQuery query, CancellationSignal signal) {
        assertNotMainThread();
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, program) -> {
            query.bindTo(new SqliteBindings(program));
            return new SQLiteCursor(driver, editTable, program);
        };
        return getDatabase().rawQueryWithFactory(factory, query.getSql(), new String[0], null, signal);
    }
}
