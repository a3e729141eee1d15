/*
 * Reads and writes rows of the DownloadInfo table through the manager from
 * CBrowserDBManager.getInstance, converting between table columns and DownloadInfo objects. insert
 * calls exists first and refuses an id already present. getAll loads every row newest-first,
 * update writes any chosen set of columns for one id, and deleteById removes a row. Exceptions are
 * caught and reported as false, or as the list built so far, instead of being thrown.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.daldato.cloneapp.privacyspace.browser.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadInfoDao {
    private CBrowserDBManager manager = null;
    private String tag = DownloadInfoDao.class.getSimpleName();
    final int limit = 100;

    public DownloadInfoDao(Context context) {
        tag = getClass().getSimpleName();
        manager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteById(String id) {
        try {
            // Returns true whenever the statement runs, even when no row had this id; it returns
            // false only when execSql throws.
            manager.execSql("delete from DownloadInfo where id=?", new String[]{id});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean exists(String id) {
        Cursor cursor = null;
        try {
            cursor = manager.query("select * from DownloadInfo where id=?",
                    new String[]{"" + id});
            // Only whether at least one row matches matters. The finally block closes the cursor
            // however the method exits.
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

    public List<DownloadInfo> getAll() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // The column indexes read below follow this select list, so adding or reordering a
            // column means changing both. Rows sort by finish time descending, with creation time
            // descending breaking ties.
            cursor = manager.query("select id,url,sourceUrl,mimeType,fileName,savePath,duration,fileSize,downSize,thumbnail,ct,status,ft,audioUrl,thumbUrl,requestHeaders from DownloadInfo order by ft desc,ct desc", new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DownloadInfo info = new DownloadInfo();
                    info.setId(cursor.getString(0));
                    info.setUrl(cursor.getString(1));
                    info.setSourceUrl(cursor.getString(2));
                    info.setMimeType(cursor.getString(3));
                    info.setFileName(cursor.getString(4));
                    info.setSavePath(cursor.getString(5));
                    info.setDuration(cursor.getFloat(6));
                    info.setFileSize(cursor.getLong(7));
                    info.setDownSize(cursor.getLong(8));
                    info.setThumbnail(cursor.getBlob(9));
                    info.setCreateTime(cursor.getLong(10));
                    info.setStatus(cursor.getInt(11));
                    info.setFinishTime(cursor.getLong(12));
                    info.setAudioUrl(cursor.getString(13));
                    info.setThumbUrl(cursor.getString(14));
                    info.setRequestHeaders(cursor.getBlob(15));
                    arrayList.add(info);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return arrayList;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return arrayList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public boolean insert(DownloadInfo info) {
        try {
            // A duplicate id is rejected with false before anything is written.
            if (exists(info.getId())) {
                return false;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", info.getId());
            contentValues.put("url", info.getUrl());
            contentValues.put("sourceUrl", info.getSourceUrl());
            contentValues.put("mimeType", info.getMimeType());
            contentValues.put("fileName", info.getFileName());
            contentValues.put("savePath", info.getSavePath());
            contentValues.put("duration", Float.valueOf(info.getDuration()));
            contentValues.put("fileSize", Long.valueOf(info.getFileSize()));
            contentValues.put("downSize", Long.valueOf(info.getDownSize()));
            contentValues.put("thumbnail", info.getThumbnail());
            contentValues.put("thumbUrl", info.getThumbUrl());
            // ct is filled from the create time, but ft is not part of the insert; it can be set
            // later through update with an ft entry.
            contentValues.put("ct", Long.valueOf(info.getCreateTime()));
            contentValues.put("status", Integer.valueOf(info.getStatus()));
            contentValues.put("audioUrl", info.getAudioUrl());
            contentValues.put("requestHeaders", info.getRequestHeaders());
            // The result of manager.insert is not checked, so true means only that no exception
            // was thrown.
            manager.insert("DownloadInfo", null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds one parameterised statement from the map. For example, {status: 2, downSize: 500}
     * gives "update DownloadInfo set status=?,downSize=? where id=?" with arguments [2, 500, id].
     */
    public boolean update(String id, Map<String, Object> map) {
        try {
            String sql = "update DownloadInfo set ";
            List arrayList = new ArrayList();
            boolean first = true;
            // Keys and values come from a single pass over the same entries, so the n-th
            // placeholder binds the n-th value whatever order the map iterates in.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String column = entry.getKey();
                if (first) {
                    first = false;
                } else {
                    sql = sql + ",";
                }
                // Keys are joined into the SQL text as they are, and only values are bound, so
                // each key must be a real column name.
                sql = sql + column + "=?";
                arrayList.add(entry.getValue());
            }
            sql = sql + " where id=?";
            // The id is added last to fill the where placeholder that ends the statement.
            arrayList.add(id);
            manager.execSql(sql, arrayList.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
