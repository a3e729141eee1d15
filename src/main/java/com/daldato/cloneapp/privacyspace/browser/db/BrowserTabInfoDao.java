/*
 * Persists browser tab state in the BrowserTabInfo table through the shared CBrowserDBManager,
 * with id as the key. save inserts a tab only when no row has its id, getAll reads every tab with
 * the most recently updated first, and updateTab rewrites chosen columns of one tab. Failures are
 * caught and become a false result or a partial list.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.tabs.BrowserTabInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrowserTabInfoDao {

    private String tag = BrowserTabInfoDao.class.getSimpleName();

    private CBrowserDBManager dbManager = null;
    final int maxRecords = 100;

    public BrowserTabInfoDao(Context context) {
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context) ;

    }



    /**
     * Returns true once the statement runs, even when no row had this id.
     */
    public boolean deleteTab(int id) {

        try {
            String sql = "delete from BrowserTabInfo where id=?";
            String[] param = {id + ""  };
            dbManager.execSql(sql, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }



    /**
     * Removes every tab row in one statement.
     */
    public boolean deleteAll( ) {

        try {
            String sql = "delete from BrowserTabInfo";
            String[] param = {   };
            dbManager.execSql(sql, param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }



    /**
     * A query failure is reported as false, the same as a missing id.
     */
    public boolean exists(int id) {

        boolean exists = false;
        Cursor cursor = null;
        try {
            String sql = "select * from BrowserTabInfo where id=?";
            String[] param = {id + ""};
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
     * Ties on lastUpdateTime are broken by createTime, newer first. The screenshot column is read
     * as a byte blob. On an error the rows read so far are returned.
     */
    public List getAll( ) {

        List userList = new ArrayList();
        Cursor cursor = null;
        try {
            String sql = "select id,lastTitle,lastUrl,createTime,lastUpdateTime,screenshot from BrowserTabInfo order by lastUpdateTime desc,createTime desc" ;
            String[] param = {  };
            cursor = dbManager.query(sql, param);
            while (cursor.moveToNext()) {
                BrowserTabInfo info = new BrowserTabInfo();
                info.setId(cursor.getInt(0));
                info.setLastTitle(cursor.getString(1));
                info.setLastUrl(cursor.getString(2));
                info.setCreateTime(cursor.getLong(3));
                info.setLastUpdateTime(cursor.getLong(4));
                info.setScreenshot(cursor.getBlob(5));

                userList.add(info);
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




    /**
     * Insert-only: returns false and writes nothing when the id already exists, so existing tabs
     * are changed with updateTab. The columns written are the same six that getAll reads.
     */
    public boolean save(BrowserTabInfo info) {

        try {
            if(exists(info.getId())){
                info.getId();
                return false;
            }

            ContentValues cv = new ContentValues();
            cv.put("id", info.getId() );
            cv.put("lastTitle", info.getLastTitle());
            cv.put("lastUrl", info.getLastUrl());
            cv.put("createTime", info.getCreateTime());
            cv.put("lastUpdateTime", info.getLastUpdateTime());
            cv.put("screenshot", info.getScreenshot());
            dbManager.insert("BrowserTabInfo", null, cv);


            return true;
        } catch (Exception e) {
            info.getId();
            return false;
        }

    }

    /**
     * 传入字段和字段值来更新数据表的数据
     */
    public boolean updateTab(int id, Map fields  ) {

        String sql = "";
        try {
            // Keys become column names in the SQL text, and values are bound in the same iteration
            // order. Example: {lastTitle:"A", lastUpdateTime:5} gives "update BrowserTabInfo set
            // lastTitle=?,lastUpdateTime=? where id=?" with params ["A", 5, id].
            sql = "update BrowserTabInfo set ";
            List params = new ArrayList();
            Iterator<Map.Entry> iter = fields.entrySet().iterator();
            boolean firstEntry = true;
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                String key = (String) entry.getKey();
                // A comma goes before every entry but the first, so none is left before the where
                // clause.
                if(!firstEntry){
                    sql += ",";
                }else{
                    firstEntry = false;
                }

                sql += key+"=?";

                params.add(entry.getValue());

            }
            sql += " where id=?";
            // id is added after all field values so it binds to the last placeholder, the one in
            // the where clause.
            params.add(id);


            dbManager.execSql(sql, params.toArray());
            return true;
        } catch (Exception e) {

            e.printStackTrace();

        }
        return false;
    }


}
