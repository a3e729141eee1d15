/*
 * Keeps one row per domain in the SearchUrl table, holding a url and a ct value. saveUrl checks
 * hasDomain first, then either updates the url and ct of the existing row through updateUrl or
 * inserts a new one. getAllUrls lists all rows, highest ct first. Exceptions are caught and
 * printed inside each method and show up only as a false result or a shortened list.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.SearchUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUrlDao {

    private String tag = SearchUrlDao.class.getSimpleName();
    private CBrowserDBManager dbManager = null;

    public SearchUrlDao(Context context) {
        // Replaces the initializer's value with the runtime class name, which differs only for a
        // subclass.
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteAll(){
        try {
            dbManager.execSql("delete from SearchUrl", new String[0]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hasDomain(String domain){
        Cursor cursor = null;
        try {
            // A null domain becomes the text null through the "" prefix and is looked up as that
            // literal string.
            cursor =  dbManager.query("select * from SearchUrl where domain=?",new String[]{""+domain});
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
     * Gives back SearchUrl objects in a raw List; a failure mid-read returns whatever was
     * collected before it.
     */
    public List getAllUrls(){
        List ks = new ArrayList();
        Cursor cursor = null;
        try {
            cursor =  dbManager.query("select domain,url,ct from SearchUrl order by ct desc",new String[]{});
            while (cursor.moveToNext()){
                SearchUrl k = new SearchUrl();
                // Indices 0 to 2 follow the select order domain, url, ct.
                k.domain = cursor.getString(0);
                k.url = cursor.getString(1);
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

    public boolean saveUrl(SearchUrl k){
        try {
            // For a known domain the stored url is replaced, so at most one url is kept per
            // domain.
            if(hasDomain(k.domain)){
                Map values = new HashMap();
                values.put("url",k.url);
                values.put("ct",k.ct);
                return updateUrl(k.domain,values);
            } else {
                ContentValues values = new ContentValues();
                values.put("domain",k.domain);
                values.put("url",k.url);
                values.put("ct",k.ct);
                dbManager.insert("SearchUrl",null,values);
            }
            // True whenever the insert did not throw; its return value is ignored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Example: {url=u, ct=7} produces "update SearchUrl set url=?,ct=? where domain=?" with args
     * [u, 7, domain]. Column names and values are added in one pass, so they stay paired in any
     * map order, and the domain is appended last to fill the where placeholder. An empty map makes
     * invalid SQL and yields false.
     */
    public boolean updateUrl(String domain,Map params){
        try {
            String sql = "update SearchUrl set ";
            List ps = new ArrayList();
            // Used so the comma goes only between columns, never before the first.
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
            sql += " where domain=?";
            ps.add(domain);
            dbManager.execSql(sql,ps.toArray());
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
