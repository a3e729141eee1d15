package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.welrovex.chaosapp.application.BLYApplication;

/**
 * Several roles, picked by the constructor.
 * The private browser's history (getInstance/get): every page a tab finishes loading is written to
 * BrowserHistory (url, title, time); holder and dao are the history table's access object.
 * kind 3: the browser tab table's access object (sharedState is the database).
 * (maxIdle, keepAliveMinutes): the idle-connection limits an HTTP client is built with.
 * kind 24: the step after the app-set id lookup; it hands on the lookup's task.
 */
public final class ConnectionContext implements Continuation {
    public static ConnectionContext instance;
    public final byte kind;
    public Object target;
    public Object sharedState;
    /** kind 3: the database helper the tab table is written through, when one is given. */
    public Object database;
    public Object holder;
    public Object dao;
    public int maxIdle;
    public long keepAliveMinutes;
    public String lastUrl;

    public ConnectionContext(byte kind, boolean flag) {
        this.kind = kind;
    }

    public ConnectionContext(int maxIdle, long keepAliveMinutes) {
        this.kind = 1;
        this.maxIdle = maxIdle;
        this.keepAliveMinutes = keepAliveMinutes;
    }

    public ConnectionContext(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized ConnectionContext getInstance() {
        if (instance == null) {
            ConnectionContext history = new ConnectionContext((byte) 0, false);
            Context context = BLYApplication.instance;
            SharedState db = SharedState.getContextInstance(context);
            history.sharedState = db;
            TableAccess access = new TableAccess(db, db);
            history.holder = access;
            history.dao = access;
            instance = history;
        }
        return instance;
    }

    public static ConnectionContext get() {
        return getInstance();
    }

    /** A tab finished loading a page: it goes into the history. */
    public void onPageFinished(WebView view) {
        record(view);
    }

    /** A tab's history got a new entry: the page goes into the history. */
    public void onVisited(WebView view) {
        record(view);
    }

    private void record(WebView view) {
        String url = view.getUrl();
        if (TextUtils.isEmpty(url) || url.startsWith("about:") || url.startsWith("file:") || url.startsWith("javascript:")) {
            return;
        }
        String title = view.getTitle();
        long now = System.currentTimeMillis();
        try {
            // url is the key: a page visited again moves to the top with its newest title
            ((SharedState) sharedState).execSqlQuietly("replace into BrowserHistory(url,title,ct) values(?,?,?)",
                    new Object[]{url, title == null ? "" : title, now});
            lastUrl = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** kind 3: a new browser tab row; false when it could not be written (e.g. the id exists). */
    public boolean insert(MediaEntry tab) {
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("id", tab.type);
            values.put("lastTitle", tab.path);
            values.put("lastUrl", tab.title);
            values.put("createTime", tab.dateAdded);
            values.put("lastUpdateTime", tab.size);
            if (tab.thumbnail != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                tab.thumbnail.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
                values.put("screenshot", out.toByteArray());
            }
            return com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance(BLYApplication.instance)
                    .insert("BrowserTabInfo", null, values) != -1L;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** kind 3: sets the given columns of tab id. */
    public void update(int id, java.util.HashMap fields) {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("update BrowserTabInfo set ");
        java.util.ArrayList args = new java.util.ArrayList();
        for (Object o : fields.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            if (!args.isEmpty()) {
                sql.append(',');
            }
            sql.append(entry.getKey()).append("=?");
            args.add(entry.getValue());
        }
        sql.append(" where id=?");
        args.add(id);
        ((SharedState) sharedState).execSqlQuietly(sql.toString(), args.toArray());
    }

    @Override
    public Object then(Task task) {
        // kind 24: the app-set id comes from the lookup task itself
        return task;
    }
}
