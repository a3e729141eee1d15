/*
 * Records media files saved on the device in a LocalMedia table, identified by path, with
 * thumbnails stored as JPEG bytes. save checks the path with containsPath, then either inserts a
 * full row or hands every other column to updateFields, which builds an update statement from map
 * keys. Reads turn the thumbnail blob back into a Bitmap through decodeThumbnail. Database methods
 * catch their exceptions and answer false, null or the list built so far instead of throwing.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalMediaDao {
    private String tag = LocalMediaDao.class.getSimpleName();
    private CBrowserDBManager dbManager;

    public LocalMediaDao(Context context) {
        dbManager = null;
        tag = getClass().getSimpleName();
        dbManager = CBrowserDBManager.getInstance(context);
    }

    public boolean deleteByPath(String path) {
        try {
            // true means only that the delete ran without an exception, whether or not a row had
            // that path.
            dbManager.execSql("delete from LocalMedia where path=?", new String[]{path});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByPaths(List list) {
        // A null or empty list returns false without touching the database.
        if (list == null || list.size() <= 0) {
            return false;
        }
        try {
            String sql = "delete from LocalMedia where path in (";
            // One placeholder per element, comma separated: three paths give delete from
            // LocalMedia where path in (?,?,?), bound to the list elements in order.
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    sql = sql + ",";
                }
                sql = sql + "?";
            }
            dbManager.execSql(sql + ")", list.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean containsPath(String path) {
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from LocalMedia where path=?", new String[]{"" + path});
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

    public List getAll() {
        List arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // The column order in this select fixes the indices read below, so adding or
            // reordering a column means changing the getters to match.
            cursor = dbManager.query("select path,type,url,sourceUrl,duration,thumbnail,fileSize,ct from LocalMedia order by ct desc", new String[0]);
            while (cursor.moveToNext()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.path = cursor.getString(0);
                localMedia.type = cursor.getInt(1);
                localMedia.url = cursor.getString(2);
                localMedia.sourceUrl = cursor.getString(3);
                localMedia.duration = cursor.getFloat(4);
                // A null or undecodable blob gives a null thumbnail instead of failing the row.
                localMedia.thumbnail = decodeThumbnail(cursor.getBlob(5));
                localMedia.fileSize = cursor.getLong(6);
                localMedia.ct = cursor.getLong(7);
                arrayList.add(localMedia);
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

    public LocalMedia getByPathAndSize(String path, long fileSize) {
        Cursor cursor = null;
        try {
            // Both path and fileSize must match, so a file whose size changed since it was saved
            // is not found; limit 0,1 takes at most the first row.
            cursor = dbManager.query("select path,type,url,sourceUrl,duration,thumbnail,fileSize,ct from LocalMedia where path=? and fileSize=? limit 0,1", new String[]{"" + path, "" + fileSize});
            if (cursor != null && cursor.moveToNext()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.path = cursor.getString(0);
                localMedia.type = cursor.getInt(1);
                localMedia.url = cursor.getString(2);
                localMedia.sourceUrl = cursor.getString(3);
                localMedia.duration = cursor.getFloat(4);
                localMedia.thumbnail = decodeThumbnail(cursor.getBlob(5));
                localMedia.fileSize = cursor.getLong(6);
                localMedia.ct = cursor.getLong(7);
                return localMedia;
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

    public Bitmap decodeThumbnail(byte[] bytes) {
        if (bytes != null) {
            try {
                // BitmapFactory returns null for bytes that are not a decodable image, so callers
                // must handle a null Bitmap from either path.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public byte[] encodeThumbnail(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                    // JPEG at quality 100 drops any alpha channel; these bytes are what save
                    // stores and decodeThumbnail reads back.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    return byteArrayOutputStream.toByteArray();
                }
            } catch (IOException e) {
                // An IOException here can only come from closing the in-memory stream, and it
                // yields null just as a null bitmap does.
                return null;
            }
        }
        return null;
    }

    public boolean save(LocalMedia localMedia) {
        try {
            // An existing path is updated in place with every field except path; otherwise a new
            // row is inserted, so repeated saves of one path keep one row.
            if (containsPath(localMedia.path)) {
                HashMap hashMap = new HashMap();
                hashMap.put("type", Integer.valueOf(localMedia.type));
                hashMap.put("url", localMedia.url);
                hashMap.put("sourceUrl", localMedia.sourceUrl);
                hashMap.put("duration", Float.valueOf(localMedia.duration));
                hashMap.put("thumbnail", encodeThumbnail(localMedia.thumbnail));
                hashMap.put("fileSize", Long.valueOf(localMedia.fileSize));
                hashMap.put("ct", Long.valueOf(localMedia.ct));
                return updateFields(localMedia.path, hashMap);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("path", localMedia.path);
            contentValues.put("type", Integer.valueOf(localMedia.type));
            contentValues.put("url", localMedia.url);
            contentValues.put("sourceUrl", localMedia.sourceUrl);
            contentValues.put("duration", Float.valueOf(localMedia.duration));
            contentValues.put("thumbnail", encodeThumbnail(localMedia.thumbnail));
            contentValues.put("fileSize", Long.valueOf(localMedia.fileSize));
            contentValues.put("ct", Long.valueOf(localMedia.ct));
            dbManager.insert("LocalMedia", null, contentValues);
            return true;
        } catch (Exception e) {
            // Unlike the other methods, failures here are not printed; the caller only sees false.
            return false;
        }
    }

    /**
     * Map keys are written straight into the SQL as column names, while values go through
     * placeholders, so every key must be a real LocalMedia column.
     */
    public boolean updateFields(String path, Map map) {
        try {
            String sql = "update LocalMedia set ";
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
                // Column and value are appended in the same step, so each placeholder lines up
                // with its value: a map of type and url gives update LocalMedia set type=?,url=?
                // where path=? with args type, url, path, in the map's iteration order.
                sql = sql + column + "=?";
                args.add(entry.getValue());
            }
            String updateSql = sql + " where path=?";
            // path goes last so it binds to the final where placeholder.
            args.add(path);
            dbManager.execSql(updateSql, args.toArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
