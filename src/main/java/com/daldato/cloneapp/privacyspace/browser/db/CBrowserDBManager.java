/*
 * Opens one SQLite file, "privacy.db", at schema version 7, and builds the browser tables in it.
 * The DAOs share one manager through getInstance, which opens the writable handle once; insert,
 * query and execSql then all run on that handle. Both first creation and upgrades go through
 * createAllTables. Each table step creates its table only when sqlite_master lacks it; otherwise
 * it applies only the changes gated on the old version. Each step catches its own exceptions, so a
 * failure in one table does not stop the steps after it.
 */
package com.daldato.cloneapp.privacyspace.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CBrowserDBManager {
    private String tag = CBrowserDBManager.class.getSimpleName();
    private Context context;
    /**
     * Stays null until open() runs, so insert, query and execSql need an opened instance.
     */
    private SQLiteDatabase database = null;
    private DatabaseHelper dbHelper = null;
    /**
     * Process-wide shared manager, created lazily by getInstance.
     */
    private static CBrowserDBManager instance;

    /**
     * Bridges SQLiteOpenHelper to createAllTables. getWritableDatabase calls onCreate for a new
     * file, or onUpgrade when the stored version is below 7.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        private String tag = DatabaseHelper.class.getSimpleName();

        DatabaseHelper(Context context) {
            super(context, "privacy.db", null, 7);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Passing 7 as both versions keeps every "oldVersion < 4" branch from running. A fresh
            // table already has those columns and indexes in its CREATE statement.
            createAllTables(db, 7, 7);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade reruns the full create pass. Missing tables are created whole, and
            // existing ones receive only the version-gated changes.
            createAllTables(db, oldVersion, newVersion);
        }
    }

    /**
     * Table, column and type are joined straight into the SQL, so they must be plain identifiers.
     * SQLite rejects adding a column that already exists, which is why createDownloadInfo checks
     * hasColumn first.
     */
    public static void addColumn(SQLiteDatabase database, String tableName, String columnName, String columnType) {
        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
    }

    private static boolean hasColumn(SQLiteDatabase database, String tableName, String columnName) {
        boolean hasColumn = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // getColumnIndex can check the schema without reading data.
            cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", (String[])null);
            if (!(cursor == null || cursor.getColumnIndex(columnName) == -1)) {
                hasColumn = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        return hasColumn;
    }

    /**
     * The context is used only on the first call, which also opens the database. Later calls
     * return the same instance whatever context they pass.
     */
    public static CBrowserDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new CBrowserDBManager(context);
            instance.open();
        }
        return instance;
    }

    private void createBrowserHistory(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "BrowserHistory")) {
                // Only an upgrade that crosses version 4 adds the url index to an existing table.
                // For example, old 3 and new 7 adds it, while old 5 skips it.
                if (oldVersion < 4 && newVersion >= 4) {
                    database.execSQL("CREATE INDEX IF NOT EXISTS idx_BrowserHistory_url ON BrowserHistory(url)");
                }
                return;
            }
            // url is the primary key, so each url has at most one history row.
            database.execSQL("CREATE TABLE IF NOT EXISTS BrowserHistory(url TEXT PRIMARY KEY,title TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_bh_ct ON BrowserHistory (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_BrowserHistory_url ON BrowserHistory(url)");
        } catch (Exception e) {
        }
    }

    private void createBrowserTabInfo(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "BrowserTabInfo")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS BrowserTabInfo(" +
                    "id INTEGER PRIMARY KEY," +
                    "lastTitle TEXT," +
                    "lastUrl TEXT," +
                    "createTime BIGINT," +
                    "lastUpdateTime BIGINT," +
                    "screenshot BLOB)");
        } catch (Exception e) {
        }
    }

    private void createLocalCache(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "LocalCache")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalCache(cacheKey TEXT PRIMARY KEY,data TEXT,time BIGINT)");
        } catch (Exception e) {
        }
    }

    private void createDomainIco(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "DomainIco")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS DomainIco(domain TEXT PRIMARY KEY,width INTEGER,height INTEGER,size INTEGER,time BIGINT)");
        } catch (Exception e) {
        }
    }

    private void createDownloadInfo(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "DownloadInfo")) {
                // Upgrades from before version 4 add the three newer columns. Each hasColumn check
                // stops a repeated run from failing on a duplicate column.
                if (oldVersion < 4) {
                    if (!hasColumn(database, "DownloadInfo", "audioUrl")) {
                        addColumn(database, "DownloadInfo", "audioUrl", "TEXT");
                    }
                    if (!hasColumn(database, "DownloadInfo", "thumbUrl")) {
                        addColumn(database, "DownloadInfo", "thumbUrl", "TEXT");
                    }
                    if (!hasColumn(database, "DownloadInfo", "requestHeaders")) {
                        addColumn(database, "DownloadInfo", "requestHeaders", "BLOB");
                    }
                }
                return;
            }
            // The columns must match what DownloadInfoDao reads and writes by name. ct and ft get
            // indexes because getAll orders by them.
            database.execSQL("CREATE TABLE IF NOT EXISTS DownloadInfo(id TEXT PRIMARY KEY,url TEXT,sourceUrl TEXT,mimeType TEXT,fileName TEXT,savePath TEXT,duration REAL,fileSize BIGINT,downSize BIGINT,lastFinishSeq INTEGER,lastSeqFinishSize BIGINT,thumbnail BLOB,audioUrl TEXT,thumbUrl TEXT,requestHeaders BLOB,ct INTEGER,ft INTEGER,status INTEGER)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_di_ct ON DownloadInfo (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_di_ft ON DownloadInfo (ft)");
        } catch (Exception e) {
        }
    }

    private void createDownloadSite(SQLiteDatabase database) {
        try {
            if (tableExists(database, "DownloadSite")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS DownloadSite(domain TEXT PRIMARY KEY,title TEXT,ct BIGINT)");
            // This index has no IF NOT EXISTS and relies on the tableExists guard above.
            database.execSQL("CREATE INDEX idx_DownloadSite_ct ON DownloadSite (ct)");
        } catch (Exception e) {
        }
    }

    private void createFavourite(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "Favourite")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS Favourite(id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,title TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_Favourite_ct ON Favourite (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_Favourite_url ON Favourite(url)");
        } catch (Exception e) {
        }
    }

    private void createLocalMedia(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "LocalMedia")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalMedia(path TEXT PRIMARY KEY,type INTEGER,url TEXT,sourceUrl TEXT,duration REAL,thumbnail BLOB,fileSize BIGINT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_LocalMedia_ct ON LocalMedia (ct)");
        } catch (Exception e) {
        }
    }

    private void createLocalVideo(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "LocalVideo")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalVideo(filePath TEXT PRIMARY KEY,lastModify BIGINT,duration FLOAT)");
        } catch (Exception e) {
        }
    }

    private void createSearchHistory(SQLiteDatabase database) {
        try {
            if (tableExists(database, "SearchHistory")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory(url TEXT PRIMARY KEY,type INTEGER,searchKey TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchHistory_ct ON SearchHistory (ct)");
            database.execSQL("CREATE INDEX idx_SearchHistory_type ON SearchHistory (type)");
            database.execSQL("CREATE INDEX idx_SearchHistory_searchKey ON SearchHistory (searchKey)");
        } catch (Exception e) {
        }
    }

    private void createSearchKeyword(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "SearchKeyword")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchKeyword(keyword TEXT PRIMARY KEY,engine INTEGER,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchKeyword_ct ON SearchKeyword (ct)");
        } catch (Exception e) {
        }
    }

    private void createSearchUrl(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            if (tableExists(database, "SearchUrl")) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchUrl(domain TEXT PRIMARY KEY,url TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchUrl_ct ON SearchUrl (ct)");
        } catch (Exception e) {
        }
    }

    private CBrowserDBManager(Context ctx) {
        context = ctx;
    }

    /**
     * Arguments are bound, not concatenated. Exceptions are printed and not rethrown, so callers
     * cannot tell whether the statement succeeded.
     */
    public void execSql(String sql, Object[] parameterValues) {
        try {
            database.execSQL(sql, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step handles its own failures, so the order only decides which tables are attempted
     * first.
     */
    public void createAllTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        createDownloadInfo(database, oldVersion, newVersion);
        createBrowserHistory(database, oldVersion, newVersion);
        createDomainIco(database, oldVersion, newVersion);
        createBrowserTabInfo(database, oldVersion, newVersion);
        createLocalVideo(database, oldVersion, newVersion);
        createLocalCache(database, oldVersion, newVersion);
        createLocalMedia(database, oldVersion, newVersion);
        createSearchKeyword(database, oldVersion, newVersion);
        createSearchUrl(database, oldVersion, newVersion);
        createDownloadSite(database);
        createSearchHistory(database);
        createFavourite(database, oldVersion, newVersion);
    }

    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        // Passes through to SQLiteDatabase.insert, which returns the new row id or -1 on error.
        return database.insert(tableName, nullColumnHack, values);
    }

    /**
     * Looks up the name in sqlite_master with a bound argument. moveToFirst is true only when a
     * matching table row exists; a query error leaves the result false.
     */
    public boolean tableExists(SQLiteDatabase database, String tableName) {
        boolean isExisted = false;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
            isExisted = cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return isExisted;
    }

    /**
     * Opening the writable database here is what triggers onCreate or onUpgrade. Calling it again
     * replaces both the helper and the handle.
     */
    public void open() {
        dbHelper = new CBrowserDBManager.DatabaseHelper(this.context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns null when the query throws, so callers must handle null as well as close the cursor.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        try {
            return database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
