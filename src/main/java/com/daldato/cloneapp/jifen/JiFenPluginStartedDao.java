/*
 * Keeps one row per package name in the PluginStarted table, reached through the shared
 * JiFenDBManager, to record which clones have been opened. It works like the creation DAO: adding
 * a package checks first for an existing row and refuses a duplicate.
 */
package com.daldato.cloneapp.jifen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class JiFenPluginStartedDao {
    private String tag = JiFenPluginStartedDao.class.getSimpleName();
    private JiFenDBManager dbManager = null;

    public JiFenPluginStartedDao(Context context) {
        tag = getClass().getSimpleName();
        dbManager = JiFenDBManager.getInstance(context);
    }

    /**
     * 查看是否已经打开过该分身
     */
    public boolean hasStartedPackage(String pkg) {
        // Becomes true only when at least one matching row exists. An exception is printed and
        // leaves it false, so errors look like "never started".
        boolean isHaveVideo = false;
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from PluginStarted where pkg=?", new String[]{pkg});
            if (cursor != null && cursor.moveToNext()) {
                isHaveVideo = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally whether the query succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHaveVideo;
    }

    /**
     * 记录已打开的分身，已存在或出错时返回 false
     */
    public boolean addStartedPackage(String pkg) {
        try {
            boolean isHaveVideo = hasStartedPackage(pkg);
            // Already recorded means false with no write.
            if (isHaveVideo)
                return false;

            ContentValues cv = new ContentValues();
            cv.put("pkg", pkg);
            // ct is the time of first opening in epoch milliseconds.
            cv.put("ct", System.currentTimeMillis());
            long rowId = dbManager.insert("PluginStarted", null, cv);

            // -1 from insert is treated as failure.
            return rowId != -1;
        } catch (Exception e) {
            return false;
        }
    }
}
