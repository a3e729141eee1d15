/*
 * Stores search keywords in the SearchKeyword table, one row per keyword, each with an engine
 * number and a ct value. saveKeyword upserts: it asks hasKeyword whether the keyword already
 * exists, then either hands a column map to updateKeyword or inserts a new row. getAllKeywords
 * reads every row back, highest ct first. Every method catches its own exceptions, prints them,
 * and reports failure as false or as a shorter list, so callers never see a throw.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.SearchKeyword;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchKeywordDao {

    private String tag = SearchKeywordDao.class.getSimpleName();
    private CBrowserDBManager dbManager = null;

    public SearchKeywordDao(Context context) {
        // Overwrites the field initializer's value, so a subclass instance records its own simple
        // name.
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteAll(){
        try {
            dbManager.execSql("delete from SearchKeyword", new String[0]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hasKeyword(String kw){
        Cursor cursor = null;
        try {
            // Prefixing with "" turns a null keyword into the four-character text null, so it
            // matches a stored row holding that text, not an SQL NULL.
            cursor =  dbManager.query("select * from SearchKeyword where keyword=?",new String[]{""+kw});
            if (cursor != null && cursor.moveToNext()){
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if(cursor !=null) cursor.close();
        }
        return false;
    }

    /**
     * Returns a raw List of SearchKeyword; if reading fails partway, the rows read before the
     * exception are still returned, possibly none.
     */
    public List getAllKeywords(){
        List ks = new ArrayList();
        Cursor cursor = null;
        try {
            cursor =  dbManager.query("select keyword,engine,ct from SearchKeyword order by ct desc",new String[]{});
            while (cursor.moveToNext()){
                SearchKeyword k = new SearchKeyword();
                // Column indices 0, 1, 2 follow the select list order keyword, engine, ct.
                k.keyword = cursor.getString(0);
                k.engine = cursor.getInt(1);
                k.ct = cursor.getLong(2);
                ks.add(k);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if(cursor !=null) cursor.close();
        }
        return ks;
    }

    public boolean saveKeyword(SearchKeyword k){
        try {
            // An existing keyword keeps its row and only ct and engine change, since the keyword
            // itself is the match key.
            if(hasKeyword(k.keyword)){
                Map values = new HashMap();
                values.put("ct",k.ct);
                values.put("engine",k.engine);
                return updateKeyword(k.keyword,values);
            } else {
                ContentValues values = new ContentValues();
                values.put("keyword",k.keyword);
                values.put("engine",k.engine);
                values.put("ct",k.ct);
                dbManager.insert("SearchKeyword",null,values);
            }
            // Reached after an insert that did not throw; the insert call's return value is not
            // examined.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the statement from the map, e.g. {ct=5, engine=2} gives "update SearchKeyword set
     * ct=?,engine=? where keyword=?" with args [5, 2, keyword]. Values are appended in the same
     * loop as their column names, so the args line up whatever order the map iterates in. An empty
     * map leaves "set  where", which the database rejects, and the method returns false.
     */
    public boolean updateKeyword(String keyword,Map params){
        try {
            String sql = "update SearchKeyword set ";
            List ps = new ArrayList();
            // The flag puts a comma before every column except the first.
            boolean first = true;
            for(Map.Entry<String,Object> e : ((Iterable<Map.Entry>)params.entrySet())){
                String key = e.getKey();
                if(!first){
                    sql += ",";
                } else {
                    first = false;
                }
                sql += "" + key + "=?";
                ps.add(e.getValue());
            }
            sql += " where keyword=?";
            ps.add(keyword);
            dbManager.execSql(sql,ps.toArray());
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
