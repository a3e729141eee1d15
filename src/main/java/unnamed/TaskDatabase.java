/*
 * Writes the compression queue's rows to a SQLite "tasks" table through a helper built on the
 * application context. Each write opens the writable database and swallows any exception, so
 * callers are never told that a write failed. Updates and deletes match rows by the id column.
 */
package unnamed;

import android.content.ContentValues;

import com.welrovex.chaosapp.application.BLYApplication;

/**
 * Keeps the compression queue's rows up to date. Stored states: 1 running, 2 stopped, 3 waiting,
 * 4 done or failed. Write failures are ignored; the queue in memory stays the reference.
 */
public final class TaskDatabase {
    public final byte kind;
    public final DatabaseHandle handle;

    public TaskDatabase(byte kind) {
        this.kind = kind;
        this.handle = new DatabaseHandle(BLYApplication.instance);
    }

    public void insert(ContentValues values) {
        try {
            handle.getWritableDatabase().insert("tasks", null, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes only the state column; an id with no row updates nothing.
     */
    public void updateStatus(int state, long id) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        update(values, id);
    }

    /**
     * Writes the three segment columns in one update, so they change together.
     */
    public void updateSegments(int segTotal, int segSeconds, int segDone, long id) {
        ContentValues values = new ContentValues();
        values.put("segTotal", segTotal);
        values.put("segSeconds", segSeconds);
        values.put("segDone", segDone);
        update(values, id);
    }

    public void delete(long id) {
        try {
            handle.getWritableDatabase().delete("tasks", "id=?", new String[]{String.valueOf(id)});
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared by both updates; the id is passed as a bound argument, not spliced into the SQL.
     */
    void update(ContentValues values, long id) {
        try {
            handle.getWritableDatabase().update("tasks", values, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception ignored) {
        }
    }
}
