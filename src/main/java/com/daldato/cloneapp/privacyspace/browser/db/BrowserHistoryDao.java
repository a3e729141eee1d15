/*
 * Stores visited pages in the BrowserHistory table through the shared CBrowserDBManager, treating
 * url as the key and ct as the time used for ordering. save calls exists first, then either
 * updates that url's title and ct or inserts a new row. After an insert it reads the row at offset
 * maxRecords in newest-first order and deletes everything at or before that row's ct, which trims
 * the table back to the newest entries. Each query and update method catches its exceptions,
 * prints them, and returns false, null or a partial list instead of throwing.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.BrowserHistory;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryDao {

    private  String tag = BrowserHistoryDao.class.getSimpleName();

    /**
     * Set once in the constructor from CBrowserDBManager.getInstance; every statement in this
     * class runs through it.
     */
    private CBrowserDBManager dbManager = null;
    /**
     * Limit used by save: the row at this zero-based offset, the 201st newest, marks where
     * trimming starts.
     */
    final int maxRecords = 200;
    public BrowserHistoryDao(Context context) {
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context) ;

    }
    /**
     * Sets title and ct on every row with this url and returns true once execSql returns, whether
     * or not a row matched. Values are bound as strings built by concatenation, so a null title is
     * bound as the text "null".
     */
    private boolean updateHistory(String url, String title, long ct){

        try {
            String sql = "update BrowserHistory set title=?,ct=? where url=?";
            String[] param = { title +"", ct + "", url  + "" };

            dbManager.execSql(sql, param);


            return  true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }




    /**
     * Both ct and url must match, so a row whose ct was refreshed by a later save no longer
     * matches the old ct.
     */
    public boolean deleteHistory(String url, long ct) {

        try {
            String sql = "delete from BrowserHistory where ct=? and url=?";
            String[] param = { ct + "", url + "" };
            dbManager.execSql(sql, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Inclusive: rows whose ct equals the given time are deleted too.
     */
    public boolean deleteHistoryBefore(long ct) {

        try {
            String sql = "delete from BrowserHistory where ct<=?";
            String[] param = { ct + "" };
            dbManager.execSql(sql, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }
    public boolean deleteAll( ) {

        try {
            String sql = "delete from BrowserHistory";
            String[] param = {  };
            dbManager.execSql(sql, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }



    /**
     * True when at least one row has exactly this url; a query error also yields false, and save
     * then inserts rather than updates.
     */
    public boolean exists(String url ) {

        boolean exists = false;
        Cursor cursor = null;
        try {
            String sql = "select * from BrowserHistory where url=?";
            String[] param = { url + "" };
            cursor = dbManager.query(sql, param);
            if (cursor != null && cursor.moveToNext()) {
                exists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }


    /**
     * Index is zero-based in newest-first order, so index 0 is the latest visit. Only url and ct
     * are read and title stays unset; null comes back when fewer than index+1 rows exist or the
     * query fails.
     */
    public BrowserHistory getHistoryAt(int index ) {

        Cursor cursor = null;
        try {
            String sql = "select url,ct from BrowserHistory order by ct desc limit ?,1";

            String[] param = { index + "" };
            cursor = dbManager.query(sql, param);
            if (cursor.moveToNext()) {
                //移动到指定记录
                BrowserHistory h = new BrowserHistory();
                h.url = cursor.getString(0);
                h.ct = cursor.getLong(1);
                return h;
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
     * Returns BrowserHistory items newest first; on an error it returns the rows read before the
     * failure, possibly none.
     */
    public List getAll( ) {

        List userList = new ArrayList();
        Cursor cursor = null;
        try {
            String sql = "select url,title,ct from BrowserHistory order by ct desc";
            String[] param = {  };
            cursor = dbManager.query(sql, param);
            while (cursor.moveToNext()) {
                BrowserHistory h = new BrowserHistory();
                h.url = cursor.getString(0);
                h.title = cursor.getString(1);
                h.ct = cursor.getLong(2);
                userList.add(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userList;
    }




    public boolean save(BrowserHistory history) {

        try {
            // A url already present is refreshed in place rather than added again, and this path
            // skips the trimming below.
            if(exists(history.url)){
                return updateHistory(history.url,history.title,history.ct);
            }

            ContentValues cv = new ContentValues();
            cv.put("url", history.url);
            cv.put("title", history.title);
            cv.put("ct", history.ct);
            dbManager.insert("BrowserHistory", null, cv);


            //删除超出部分
            BrowserHistory h = getHistoryAt(maxRecords);
            // Example: with 200 rows stored, one insert makes 201; offset 200 is then the oldest
            // row, and deleting ct <= its ct removes it, along with any other row that has that
            // same ct.
            if(h != null){
                deleteHistoryBefore(h.ct);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
