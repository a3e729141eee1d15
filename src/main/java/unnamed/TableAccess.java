package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * A table's access object: database is the open database, helper what opened it. The APK upload
 * queue (apk_upload_tasks) is kept in one of these by ApkUploadQueue; the browser keeps its history
 * in another.
 */
public final class TableAccess {
    public Object database;
    public Object helper;

    public TableAccess(Object database, Object helper) {
        this.database = database;
        this.helper = helper;
    }

    /** The APK upload queue in apk_upload.db; init() opens it. */
    public TableAccess(Context context) {
        this.helper = new SQLiteOpenHelper(context.getApplicationContext(), "apk_upload.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS apk_upload_tasks(id INTEGER PRIMARY KEY AUTOINCREMENT, fbId INTEGER,"
                        + " pkgName TEXT, appName TEXT, vc INTEGER, vn TEXT, apkPath TEXT, status INTEGER DEFAULT 0,"
                        + " remoteUrl TEXT, createTime INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        init();
    }

    /** Opens the upload queue if it is not open yet. */
    public synchronized void init() {
        if (database == null && helper instanceof SQLiteOpenHelper) {
            database = ((SQLiteOpenHelper) helper).getWritableDatabase();
        }
    }

    /** Every row of the upload queue, oldest first. */
    public ArrayList entries() {
        return query(null, null);
    }

    /** The rows still waiting (status 0), oldest first. */
    public ArrayList pending() {
        return query("status=?", new String[]{"0"});
    }

    private ArrayList query(String selection, String[] args) {
        init();
        ArrayList list = new ArrayList();
        Cursor cursor = ((SQLiteDatabase) database).query("apk_upload_tasks", null, selection, args, null, null, "createTime ASC");
        try {
            while (cursor.moveToNext()) {
                ResultData row = new ResultData();
                row.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                row.fbId = cursor.getInt(cursor.getColumnIndexOrThrow("fbId"));
                row.packageName = cursor.getString(cursor.getColumnIndexOrThrow("pkgName"));
                row.displayName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
                row.versionCode = cursor.getLong(cursor.getColumnIndexOrThrow("vc"));
                row.versionName = cursor.getString(cursor.getColumnIndexOrThrow("vn"));
                row.apkPath = cursor.getString(cursor.getColumnIndexOrThrow("apkPath"));
                row.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                row.remoteUrl = cursor.getString(cursor.getColumnIndexOrThrow("remoteUrl"));
                row.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"));
                row.key = row.packageName + "_" + row.versionCode;
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Sets the status of row id. */
    public void update(int id, int status) {
        init();
        ContentValues values = new ContentValues();
        values.put("status", status);
        ((SQLiteDatabase) database).update("apk_upload_tasks", values, "id=?", new String[]{String.valueOf(id)});
    }

    public void setRemoteUrl(int id, String url) {
        init();
        ContentValues values = new ContentValues();
        values.put("remoteUrl", url);
        ((SQLiteDatabase) database).update("apk_upload_tasks", values, "id=?", new String[]{String.valueOf(id)});
    }

    /** Queues an APK (status 0) and returns the new row's id. */
    public long insert(int fbId, String pkg, String appName, long versionCode, String versionName, String apkPath) {
        init();
        ContentValues values = new ContentValues();
        values.put("fbId", fbId);
        values.put("pkgName", pkg);
        values.put("appName", appName);
        values.put("vc", versionCode);
        values.put("vn", versionName);
        values.put("apkPath", apkPath);
        values.put("status", 0);
        values.put("createTime", System.currentTimeMillis());
        return ((SQLiteDatabase) database).insert("apk_upload_tasks", null, values);
    }
}
