/*
 * Keeps a history of urls in the SearchHistory table, each with a type, a searchKey and a ct
 * ordering value; reads that return rows order them by ct descending. save either refreshes ct on
 * a url that is already stored or inserts a new row and then trims the table, using getAtOffset to
 * find the cut-off row and deleteOlderThan to remove it and everything older. searchByPrefix
 * matches searchKey with a LIKE pattern. Exceptions are caught, giving false, null or a partly
 * filled list.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchHistoryDao {
    private String tag = SearchHistoryDao.class.getSimpleName();
    private CBrowserDBManager dbManager;
    final int maxHistoryCount;

    public SearchHistoryDao(Context context) {
        maxHistoryCount = 200;
        dbManager = null;
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    /**
     * Errors are only printed; unlike the other deletes, no result is returned.
     */
    public void deleteByUrl(String url) {
        try {
            dbManager.execSql("delete from SearchHistory where url=?", new String[]{"" + url});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row whose ct is less than or equal to time, so rows whose ct equals time go
     * too.
     */
    public boolean deleteOlderThan(long time) {
        try {
            dbManager.execSql("delete from SearchHistory where ct<=?", new String[]{"" + time});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clear() {
        try {
            dbManager.execSql("delete from SearchHistory", new String[0]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when at least one row has this url; a null url is bound as the text "null".
     */
    public boolean containsUrl(String url) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from SearchHistory where url=?", new String[]{"" + url});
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
     * offset is zero-based in "limit ?,1", so offset 0 is the newest row and offset 200 the 201st;
     * the result is null when no row sits at that offset or the query throws.
     */
    public SearchHistory getAtOffset(int offset) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select url,type,searchKey,ct from SearchHistory order by ct desc limit ?,1", new String[]{"" + offset});
            if (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.url = cursor.getString(0);
                searchHistory.type = cursor.getInt(1);
                searchHistory.searchKey = cursor.getString(2);
                searchHistory.ct = cursor.getLong(3);
                return searchHistory;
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
     * limit 10 yields at most the ten rows with the largest ct.
     */
    public List getRecent(int limit) {
        List arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select url,type,searchKey,ct from SearchHistory order by ct desc limit 0,?", new String[]{"" + limit});
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.url = cursor.getString(0);
                searchHistory.type = cursor.getInt(1);
                searchHistory.searchKey = cursor.getString(2);
                searchHistory.ct = cursor.getLong(3);
                arrayList.add(searchHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * The prefix becomes "prefix%", so "abc" matches searchKey values starting with abc; any % or
     * _ inside prefix also acts as a LIKE wildcard.
     */
    public List searchByPrefix(String prefix, int limit) {
        List arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select url,type,searchKey,ct from SearchHistory where searchKey like ? order by ct desc limit 0,?", new String[]{prefix + "%", "" + limit});
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.url = cursor.getString(0);
                searchHistory.type = cursor.getInt(1);
                searchHistory.searchKey = cursor.getString(2);
                searchHistory.ct = cursor.getLong(3);
                arrayList.add(searchHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public boolean save(SearchHistory searchHistory) {
        try {
            // A known url only gets its ct updated; its stored type and searchKey stay as they
            // were, and no trimming runs on this path.
            if (containsUrl(searchHistory.url)) {
                HashMap hashMap = new HashMap();
                hashMap.put("ct", Long.valueOf(searchHistory.ct));
                return updateFields(searchHistory.url, hashMap);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", searchHistory.url);
            contentValues.put("type", Integer.valueOf(searchHistory.type));
            contentValues.put("searchKey", searchHistory.searchKey);
            contentValues.put("ct", Long.valueOf(searchHistory.ct));
            dbManager.insert("SearchHistory", null, contentValues);
            // Trim everything from the 201st newest entry onwards
            SearchHistory atOffset = getAtOffset(200);
            // Example: with 205 rows, the row at offset 200 is the 201st newest; deleting ct at or
            // below its ct removes it and the four older ones, leaving 200, and also removes any
            // newer rows that share its ct.
            if (atOffset != null) {
                deleteOlderThan(atOffset.ct);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds "update SearchHistory set col=?,... where url=?" from the map, binding values in the
     * order the placeholders are written and the url last; save calls it with ct only.
     */
    public boolean updateFields(String url, Map map) {
        try {
            String sql = "update SearchHistory set ";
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
                args.add(entry.getValue());
            }
            String updateSql = sql + " where url=?";
            args.add(url);
            dbManager.execSql(updateSql, args.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
