/*
 * Keeps string data under a string key in the LocalCache table, with a long time beside it, so it
 * works as a key-value store. put checks containsKey first and then either inserts a row or
 * rewrites data and time through updateFields, so one key maps to one row when written through
 * put. Reads return a LocalCache object or null, and failures are caught and reported as false or
 * null.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalCacheDao {
    private String tag = LocalCacheDao.class.getSimpleName();
    private CBrowserDBManager dbManager;

    public LocalCacheDao(Context context) {
        dbManager = null;
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    /**
     * The key is bound as given, without the string concatenation that containsKey applies.
     */
    public boolean deleteByKey(String key) {
        try {
            dbManager.execSql("delete from LocalCache where cacheKey=?", new String[]{key});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean containsKey(String key) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from LocalCache where cacheKey=?", new String[]{"" + key});
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the first matching row's cacheKey, data and time, or null when no row matches or the
     * query throws.
     */
    public LocalCache getByKey(String key) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select cacheKey,data,time from LocalCache where cacheKey=?", new String[]{key});
            if (cursor.moveToNext()) {
                LocalCache localCache = new LocalCache();
                localCache.cacheKey = cursor.getString(0);
                localCache.data = cursor.getString(1);
                localCache.time = cursor.getLong(2);
                return localCache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Example: put("k", "v", 10) on an existing key runs "update LocalCache set data=?,time=?
     * where cacheKey=?" (column order follows the HashMap), otherwise it inserts all three
     * columns; an exception returns false without printing a trace.
     */
    public boolean put(String key, String data, long time) {
        try {
            if (containsKey(key)) {
                HashMap hashMap = new HashMap();
                hashMap.put("data", data);
                hashMap.put("time", Long.valueOf(time));
                return updateFields(key, hashMap);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("cacheKey", key);
            contentValues.put("data", data);
            contentValues.put("time", Long.valueOf(time));
            dbManager.insert("LocalCache", null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the SET list from the map's keys as column names; the map needs at least one entry,
     * since with none the statement has no assignments.
     */
    public boolean updateFields(String key, Map map) {
        try {
            String sql = "update LocalCache set ";
            List args = new ArrayList();
            Iterator it = map.entrySet().iterator();
            // 1 while no column has been appended yet, so no separator is needed
            int first = 1;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String column = (String) entry.getKey();
                if (first != 0) {
                    first = 0;
                } else {
                    sql = sql + ",";
                }
                sql = sql + column + "=?";
                // Values are gathered in the same pass that writes the placeholders, so they line
                // up whatever order the HashMap iterates in.
                args.add(entry.getValue());
            }
            String updateSql = sql + " where cacheKey=?";
            // The key goes last to bind the trailing cacheKey placeholder.
            args.add(key);
            dbManager.execSql(updateSql, args.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
