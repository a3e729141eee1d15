/*
 * Keeps one row per package name in the PluginCreated table, reached through the shared
 * JiFenDBManager, to record which packages have had a clone created. Adding a package first checks
 * for an existing row, so a duplicate is refused instead of inserted twice.
 */
package com.daldato.cloneapp.jifen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class JiFenPluginCreatedDao {
    private String tag = JiFenPluginCreatedDao.class.getSimpleName();
    private JiFenDBManager dbManager = null;

    public JiFenPluginCreatedDao(Context context) {
        tag = getClass().getSimpleName();
        dbManager = JiFenDBManager.getInstance(context);
    }

    /**
     * 查看是否已经创建过该分身
     */
    public boolean hasCreatedPackage(String pkg) {
        // Set only when the query yields at least one row. Any exception is printed and leaves it
        // false, so a database error reads as "not created".
        boolean isHaveVideo = false;
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from PluginCreated where pkg=?", new String[]{pkg});
            if (cursor != null && cursor.moveToNext()) {
                isHaveVideo = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHaveVideo;
    }

    /**
     * 记录已创建的分身，已存在或出错时返回 false
     */
    public boolean addCreatedPackage(String pkg) {
        try {
            boolean isHaveVideo = hasCreatedPackage(pkg);
            // A package that is already recorded returns false and writes nothing.
            if (isHaveVideo)
                return false;

            ContentValues cv = new ContentValues();
            cv.put("pkg", pkg);
            // ct holds the creation moment in epoch milliseconds.
            cv.put("ct", System.currentTimeMillis());
            // A row id of -1 counts as a failed insert; any exception also yields false.
            return dbManager.insert("PluginCreated", null, cv) != -1;
        } catch (Exception e) {
            return false;
        }
    }
}
