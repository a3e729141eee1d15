package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ActionMode;

import androidx.appcompat.view.SupportActionModeWrapper;

import java.util.ArrayList;

/**
 * A pair of collaborators whose roles depend on the constructor used:
 * - (context, callback): hands compat action modes to a framework ActionMode.Callback, wrapping
 *   each mode once (wrappers: {mode, wrapper} pairs) and each menu once (menus, a Handle);
 * - (owner, attempts, info, context): the listener of one game download;
 * - shared(): platform checks of the messaging code.
 */
public final class ProviderPair {
    private static ProviderPair sharedInstance;

    public final Object context;
    public final Object callback;
    public final Object menus;
    public final ArrayList wrappers;
    public final Object owner;
    public final int[] attempts;
    public final Object info;

    public ProviderPair(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
        this.menus = new Handle();
        this.wrappers = new ArrayList();
        this.owner = null;
        this.attempts = null;
        this.info = null;
    }

    public ProviderPair(Object owner, int[] attempts, Object info, Context context) {
        this.owner = owner;
        this.attempts = attempts;
        this.info = info;
        this.context = context;
        this.callback = null;
        this.menus = null;
        this.wrappers = null;
    }

    private ProviderPair() {
        this(null, null, null, null);
    }

    public static synchronized ProviderPair shared() {
        if (sharedInstance == null) {
            sharedInstance = new ProviderPair();
        }
        return sharedInstance;
    }

    /** Whether this app holds the WAKE_LOCK permission. */
    public boolean canUseWakeLock(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }

    /** The framework wrapper of mode, made once per mode. */
    public SupportActionModeWrapper wrap(androidx.appcompat.view.ActionMode mode) {
        for (Object item : wrappers) {
            Object[] pair = (Object[]) item;
            if (pair[0] == mode) {
                return (SupportActionModeWrapper) pair[1];
            }
        }
        SupportActionModeWrapper wrapper = new SupportActionModeWrapper((Context) context, mode);
        wrappers.add(new Object[]{mode, wrapper});
        return wrapper;
    }

    /**
     * Game download listener role (owner a SharedState, info the DownloadInfo): a status step of
     * the download (e.g. downloading, unpacking) refreshes its state and the game center's card.
     * Called on the main thread.
     */
    public void onStatus(String id, String status) {
        DownloadRecord record = downloadRecord();
        if (record != null) {
            record.waiting = false;
            record.updateTime = System.currentTimeMillis();
            // The game center takes steps 0..10; the record keeps 0..100.
            notifyProgress(Math.min(10, record.progress / 10));
        }
    }

    /** The download failed: its state is done, the message (if any) is shown, the card reset. */
    public void onError(String id, String message) {
        DownloadRecord record = downloadRecord();
        if (record != null) {
            record.done = true;
            record.progress = 0;
            record.updateTime = System.currentTimeMillis();
        }
        if (message != null) {
            ToastUtil.show(message);
        }
        notifyProgress(0);
    }

    /** The game is installed in gameDir: its state is done and the game center is told it finished. */
    public void onInstalled(String id, java.io.File gameDir) {
        DownloadRecord record = downloadRecord();
        if (record != null) {
            record.done = true;
            record.progress = 100;
            record.updateTime = System.currentTimeMillis();
        }
        // Progress values above 10 tell the game center the download finished.
        notifyProgress(11);
    }

    private DownloadRecord downloadRecord() {
        if (!(owner instanceof SharedState) || !(info instanceof DownloadInfo)) {
            return null;
        }
        Object states = ((SharedState) owner).payload;
        return states instanceof java.util.HashMap ? (DownloadRecord) ((java.util.HashMap) states).get(((DownloadInfo) info).id) : null;
    }

    private void notifyProgress(int progress) {
        if (!(owner instanceof SharedState) || !(info instanceof DownloadInfo)) {
            return;
        }
        Object holder = ((SharedState) owner).extra;
        if (holder instanceof MatcherHolder) {
            Object fragment = ((MatcherHolder) holder).fragment;
            if (fragment instanceof GameCenterFragment) {
                TaggedCallback listener = ((GameCenterFragment) fragment).downloadListener;
                if (listener != null) {
                    listener.onProgress(((DownloadInfo) info).id, progress);
                }
            }
        }
    }
}
