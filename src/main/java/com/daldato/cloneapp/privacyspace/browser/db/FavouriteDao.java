/*
 * Reads and writes browser bookmarks kept as rows of a Favourite table with id, url, title and ct
 * columns, sending every statement through the database manager fetched in the constructor.
 * Queries turn each row into a Favourite object, and list reads sort newest first by ct. add calls
 * containsUrl before inserting. Each method catches its own exceptions, prints the stack trace and
 * returns false, zero or the list built so far.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDao {
    private String tag = FavouriteDao.class.getSimpleName();
    private CBrowserDBManager dbManager;

    public FavouriteDao(Context context) {
        dbManager = null;
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteById(int id) {
        try {
            // The id is bound as text through a placeholder; true only means no exception was
            // raised, not that a row matched.
            dbManager.execSql("delete from Favourite where id=?", new String[]{"" + id});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByUrl(String url) {
        try {
            dbManager.execSql("delete from Favourite where url=?", new String[]{"" + url});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True as soon as one row with exactly this url comes back; a failed query is logged and
     * reported as false, the same as no match.
     */
    public boolean containsUrl(String url) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from Favourite where url=?", new String[]{"" + url});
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
     * If the query throws or returns null, the catch keeps whatever rows were already added, so
     * callers get an empty or partial list, never null.
     */
    public List getAll() {
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select id,url,title,ct from Favourite order by ct desc", new String[0]);
            while (cursor.moveToNext()) {
                Favourite favourite = new Favourite();
                favourite.id = cursor.getInt(0);
                favourite.url = cursor.getString(1);
                favourite.title = cursor.getString(2);
                favourite.ct = cursor.getLong(3);
                list.add(favourite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List getRecent(int limit) {
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            // limit 0,? skips no rows and takes at most limit rows, so getRecent(5) on a table of
            // 12 returns the 5 largest ct values, newest first.
            cursor = dbManager.query("select id,url,title,ct from Favourite order by ct desc limit 0,?", new String[]{"" + limit});
            while (cursor.moveToNext()) {
                Favourite favourite = new Favourite();
                favourite.id = cursor.getInt(0);
                favourite.url = cursor.getString(1);
                favourite.title = cursor.getString(2);
                favourite.ct = cursor.getLong(3);
                list.add(favourite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public int getCount() {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select count(*) from Favourite", new String[0]);
            // count(*) yields one row; 0 is returned both for an empty table and for a failed
            // query.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public boolean add(Favourite favourite) {
        try {
            // A url already stored makes add return false without inserting, so adding the same
            // page twice gives one row.
            if (containsUrl(favourite.url)) {
                return false;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", favourite.url);
            contentValues.put("title", favourite.title);
            contentValues.put("ct", Long.valueOf(favourite.ct));
            dbManager.insert("Favourite", null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateTitleAndUrl(int id, String title, String url) {
        try {
            // The row is chosen by id, and no duplicate-url check runs here as it does in add.
            dbManager.execSql("update Favourite set title=?,url=? where id=?", new String[]{"" + title, "" + url, "" + id});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
