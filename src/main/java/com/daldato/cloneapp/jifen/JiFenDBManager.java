/*
 * Keeps one process-wide handle on the SQLite file jifen.db, which records created and started
 * packages with a millisecond timestamp. getInstance lazily creates the single manager and keeps
 * the first Context it is given. open() must run before insert or query, because both use the
 * database field that open() sets. The nested helper creates the PluginCreated and PluginStarted
 * tables.
 */
package com.daldato.cloneapp.jifen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JiFenDBManager {
    private static JiFenDBManager instance;     // 数据库管理类实例
    private String tag = JiFenDBManager.class.getSimpleName();
    private SQLiteDatabase database = null;     // 数据库实例
    private DatabaseHelper dbHelper = null;     // 数据库帮助类实例
    private Context context;                    // 上下文

    /**
     * 构造方法
     */
    private JiFenDBManager(Context context) {
        super();
        this.context = context;
    }

    /**
     * 获取实例
     */
    public static JiFenDBManager getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (null == instance) {
            instance = new JiFenDBManager(context);
        }
        return instance;
    }

    /**
     * 插入
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Throws NullPointerException if open() has not run yet. Otherwise it returns the new row
        // id, or -1 when SQLite rejects the row.
        return database.insert(table, nullColumnHack, values);
    }

    /**
     * 打开数据库
     */
    public void open() {
        // Each call builds a new helper and replaces the database field.
        dbHelper = new DatabaseHelper(context);
        // 获取数据库实例
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 获取数据
     */
    public Cursor query(String sql, String[] selectionArgs) {
        try {
            // Any exception, including a null database before open(), is printed and turned into a
            // null result, so callers must check for null.
            return database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 数据库帮助类
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private String tag = DatabaseHelper.class.getSimpleName();

        DatabaseHelper(Context context) {
            // Schema version 1; raising it sends existing installs through onUpgrade.
            super(context, "jifen.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //已经创建分身
            db.execSQL("CREATE TABLE IF NOT EXISTS PluginCreated(pkg varchar(100),ct BIGINT)");

            //已经打开分身
            db.execSQL("CREATE TABLE IF NOT EXISTS PluginStarted(pkg varchar(100),ct BIGINT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both statements use IF NOT EXISTS, so an upgrade keeps existing tables and rows and
            // only adds missing tables.
            onCreate(db);
        }
    }
}
