// Stand-in for WorkManager's generated database class (androidx.work.impl.WorkDatabase_Impl): the
// app's copy of WorkManager in unnamed reaches it through the transaction and query calls of its
// base, unnamed.BaseDatabase, and its two DAOs (WorkDatabase), over the "androidx.work.workdb" SQLite file.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.CombinedProvider;
import unnamed.SharedState;

public class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(SQLiteDatabase database) {
        super(database);
    }

    public static WorkDatabase_Impl open(Context context) {
        return new WorkDatabase_Impl(context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null));
    }

    @Override
    public Object workSpecDao() {
        return new CombinedProvider(this);
    }

    @Override
    public Object workProgressDao() {
        return new SharedState(this, (byte) 0);
    }
}
