/*
 * Keeps a short list of recently used download sites in the DownloadSite table, one row per domain
 * with a title and a ct timestamp. saveSite is the main entry point. For a known domain it
 * refreshes ct through updateTime and update. For a new domain it inserts a row, then uses
 * getSiteAt and deleteBefore to trim older rows. getRecent and count read the list back, and each
 * method logs and swallows exceptions, returning false, null, 0 or the rows gathered so far.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.entity.DownloadSite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadSiteDao {
    private CBrowserDBManager manager = null;
    private String tag = DownloadSiteDao.class.getSimpleName();
    final int limit;

    public DownloadSiteDao(Context context) {
        // Five is also the literal count in getRecent and the trim offset in saveSite.
        limit = 5;
        tag = getClass().getSimpleName();
        manager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteBefore(long time) {
        try {
            // The delete is inclusive, so a row whose ct equals time is removed too. The time is
            // bound as its decimal string.
            manager.execSql("delete from DownloadSite where ct<=?", new String[]{"" + time});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean exists(String domain) {
        Cursor cursor = null;
        try {
            cursor = manager.query("select * from DownloadSite where domain=?", new String[]{"" + domain});
            return cursor != null && cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public DownloadSite getSiteAt(int index) {
        DownloadSite downloadSite;
        Cursor cursor = null;
        try {
            // This uses SQLite's "limit offset,count" form: index 0 is the newest site and index 5
            // the sixth newest. A null cursor, a failed query or an index past the end all give
            // null.
            cursor = manager.query("select domain,title,ct from DownloadSite order by ct desc limit ?,1", new String[]{"" + index});
            if (cursor.moveToNext()) {
                downloadSite = new DownloadSite();
                downloadSite.domain = cursor.getString(0);
                downloadSite.title = cursor.getString(1);
                downloadSite.createTime = cursor.getLong(2);
                return downloadSite;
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

    public List<DownloadSite> getRecent() {
        List arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // Returns at most five sites, newest first. An error while reading returns the sites
            // collected so far.
            cursor = manager.query("select domain,title,ct from DownloadSite order by ct desc limit 0,?", new String[]{"" + 5});
            while (cursor.moveToNext()) {
                DownloadSite downloadSite = new DownloadSite();
                downloadSite.domain = cursor.getString(0);
                downloadSite.title = cursor.getString(1);
                downloadSite.createTime = cursor.getLong(2);
                arrayList.add(downloadSite);
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public int count() {
        Cursor cursor = null;
        try {
            cursor = manager.query("select count(*) from DownloadSite", new String[0]);
            // Returns zero both for an empty table and when the query fails, so callers cannot
            // tell the two apart.
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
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

    public boolean saveSite(String domain, String title, long time) {
        try {
            // A known domain only has its ct refreshed. Its stored title is kept and the title
            // passed in is ignored.
            if (exists(domain)) {
                return updateTime(domain, time);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("domain", domain);
            contentValues.put("title", title);
            contentValues.put("ct", Long.valueOf(time));
            manager.insert("DownloadSite", null, contentValues);
            // Keep only the five most recent sites
            DownloadSite siteAt = getSiteAt(5);
            if (siteAt != null) {
                deleteBefore(siteAt.createTime);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the same placeholder statement as the DownloadInfo update, but matched on domain. For
     * {ct: 99} it runs "update DownloadSite set ct=? where domain=?" with arguments [99, domain].
     * Keys go into the SQL text, so they must be column names.
     */
    public boolean update(String domain, Map<String, Object> map) {
        try {
            String sql = "update DownloadSite set ";
            List arrayList = new ArrayList();
            boolean first = true;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String column = entry.getKey();
                if (first) {
                    first = false;
                } else {
                    sql = sql + ",";
                }
                sql = sql + column + "=?";
                arrayList.add(entry.getValue());
            }
            sql = sql + " where domain=?";
            arrayList.add(domain);
            manager.execSql(sql, arrayList.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateTime(String domain, long time) {
        Map hashMap = new HashMap();
        hashMap.put("ct", Long.valueOf(time));
        // Passes on update's result: true unless execSql threw, even when no row has this domain.
        return update(domain, hashMap);
    }
}
