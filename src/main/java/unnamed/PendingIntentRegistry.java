package unnamed;

import com.welrovex.chaos.os.CRuntime;

/**
 * Process-wide holder of the points/tasks flag store ({@link SpStore}, "jifen_sp"). The
 * screens reach the one store under three field names (spStore, store, value); all are the
 * same object, made on first use with the application context.
 */
public final class PendingIntentRegistry {
    private static PendingIntentRegistry instance;

    public final SpStore spStore;
    public final SpStore store;
    public final SpStore value;

    private PendingIntentRegistry() {
        kind = 0;
        spStore = new SpStore(CRuntime.appContext);
        store = spStore;
        value = spStore;
    }

    /**
     * The activity manager's registry of pending intents by binder (kind 5): entries maps a
     * pending intent's binder to its ActionParcel, cleanupTask drops the dead ones every five
     * minutes on handler while any are kept.
     */
    public final byte kind;
    public Object handler;
    public Object entries;
    public Object cleanupTask;
    /** As an ads cache client: the connection released once its cache stream is done (a ProcessHolder). */
    public Object tracker;
    /** The window manager the loading panel (loadingView) was added to, while it shows. */
    public Object windowManager;
    public Object loadingView;

    /**
     * kind 23: the compress picker's "from gallery" panel (root its layout, primary the pick
     * button, secondary its description). As a list's host (kind 3, recent download sites):
     * primary the activity, items the rows. kind 24: the result of ActivityRouter.encodeText
     * (root the encoder, primary its input, secondary the cheapest final edge).
     */
    public Object root;
    public Object primary;
    public Object secondary;
    public Object items;

    public PendingIntentRegistry(Object root, Object primary, Object secondary, byte kind) {
        this.kind = kind;
        spStore = null;
        store = null;
        value = null;
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The browser home's "downloaded from" list (kind 3): the sites of the DownloadSite table,
     * newest first, shown in recyclerView; primary is the activity, items the rows.
     */
    public PendingIntentRegistry(android.app.Activity activity, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.kind = 3;
        spStore = null;
        store = null;
        value = null;
        this.primary = activity;
        java.util.ArrayList rows = new java.util.ArrayList();
        android.database.Cursor cursor = null;
        try {
            cursor = com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance(activity)
                    .query("select domain,title from DownloadSite order by ct desc", new String[0]);
            while (cursor.moveToNext()) {
                RecentSiteItem item = new RecentSiteItem();
                item.url = UrlUtils.formatUrl(cursor.getString(0));
                item.title = cursor.getString(1);
                rows.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        this.items = rows;
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        recyclerView.setAdapter(new MultiListAdapter(this, (byte) 3));
    }

    public PendingIntentRegistry(byte kind, boolean unused) {
        this.kind = kind;
        spStore = null;
        store = null;
        value = null;
    }

    /** A tap on the loading panel while it shows (ActionClickListener2 kind 26) hides it. */
    public void handleClick() {
        if (loadingView != null) {
            new OpcodeRunnable(this, loadingView, (byte) 26).run();
        }
    }

    /** The entry kept for binder, or null. */
    public ActionParcel find(android.os.IBinder binder) {
        java.util.HashMap map = (java.util.HashMap) entries;
        if (map == null || binder == null) {
            return null;
        }
        synchronized (map) {
            return (ActionParcel) map.get(binder);
        }
    }

    /**
     * As an image loader's registry: the loader registered in entries (a Map keyed
     * "modelClass->dataClass") for models of modelClass giving dataClass, or null.
     */
    public ResourceLoaderFactory getLoader(Class modelClass, Class dataClass) {
        if (entries instanceof java.util.Map) {
            return (ResourceLoaderFactory) ((java.util.Map) entries).get(modelClass.getName() + "->" + dataClass.getName());
        }
        return null;
    }

    public static synchronized PendingIntentRegistry getInstance() {
        if (instance == null) {
            instance = new PendingIntentRegistry();
        }
        return instance;
    }
}
