// Stand-in for WorkManager's database class (androidx.work.impl.WorkDatabase): the app's copy of
// WorkManager in unnamed reaches it through its DAOs (work specs, work progress) and the
// transaction calls of unnamed.BaseDatabase.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import unnamed.BaseDatabase;

public abstract class WorkDatabase extends BaseDatabase {
    public WorkDatabase(SQLiteDatabase database) {
        super(database);
    }

    /** Reads work specs (getWorkSpec). */
    public abstract Object workSpecDao();

    /** Stores work progress (insertInTransaction / its insert adapter). */
    public abstract Object workProgressDao();
}
