package com.daldato.cloneapp.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

import unnamed.LockDatabase;
import unnamed.PurchaseConfig;

/**
 * The AppLock table of cloneapp.db (columns pkg, uId): one row per locked clone.
 */
public class AppLockDao {
    private final PurchaseConfig store = new PurchaseConfig();

    public AppLockDao(Context context) {
        store.db = LockDatabase.open(context);
    }

    /** Adds the row; false when it is already there or the insert fails. */
    public boolean insert(String pkg, int userId) {
        try {
            if (!store.hasLock(userId, pkg)) {
                ContentValues values = new ContentValues();
                values.put("pkg", pkg);
                values.put("uId", userId);
                ((SQLiteDatabase) store.db.database).insert("AppLock", null, values);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** Whether the row is there, i.e. clone userId of pkg is locked. */
    public boolean update(String pkg, int userId) {
        return store.hasLock(userId, pkg);
    }

    public boolean delete(String pkg, int userId) {
        try {
            store.db.execSQL("delete from AppLock where pkg=? and uId=?", new String[]{pkg, "" + userId});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Every row as "pkg#uId". */
    public Set queryAll() {
        HashSet set = new HashSet();
        Cursor cursor = null;
        try {
            cursor = store.db.rawQuery("select pkg,uId from AppLock", new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    set.add(cursor.getString(0) + "#" + cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return set;
    }
}
