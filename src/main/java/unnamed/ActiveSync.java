package unnamed;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.ServiceConnection;
import android.content.SyncInfo;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.welrovex.chaos.os.CRuntime;

/**
 * One running sync of SyncContentService: the connection to the adapter's service, the sync
 * context the adapter reports to, and the wake lock held while it runs. The service's handler
 * gets message 2 to start it once bound, and 3, 4 or 5 to end it.
 */
public final class ActiveSync extends ISyncContext.Stub implements ServiceConnection, IBinder.DeathRecipient {
    public final SyncContentService service;
    public final int userId;
    public final SyncAdapterEntry adapter;
    public final Account account;
    public final Bundle extras;
    public final SyncInfo syncInfo;
    public final PowerManager.WakeLock lock;
    public boolean bound;
    public boolean started;
    public ISyncAdapter syncAdapter;
    public SyncResult result;
    private boolean closed;

    public ActiveSync(SyncContentService service, int userId, SyncAdapterEntry adapter, Account account, Bundle extras) {
        this.service = service;
        this.userId = userId;
        this.adapter = adapter;
        this.account = account;
        this.extras = extras;
        this.syncInfo = new SyncInfo(0, account, adapter.syncAdapterType.authority, System.currentTimeMillis());
        PowerManager powerManager = (PowerManager) CRuntime.appContext.getSystemService(Context.POWER_SERVICE);
        this.lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ChaosSync/" + adapter.syncAdapterType.accountType + "/" + adapter.syncAdapterType.authority);
        this.lock.setReferenceCounted(false);
    }

    @Override
    public void sendHeartbeat() {
    }

    @Override
    public void onFinished(SyncResult syncResult) {
        this.result = syncResult;
        service.syncHandler.sendMessage(service.syncHandler.obtainMessage(3, this));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.syncAdapter = ISyncAdapter.Stub.asInterface(binder);
        service.syncHandler.sendMessage(service.syncHandler.obtainMessage(2, this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.syncHandler.sendMessage(service.syncHandler.obtainMessage(3, this));
    }

    @Override
    public void binderDied() {
        service.syncHandler.sendMessage(service.syncHandler.obtainMessage(3, this));
    }

    /**
     * Ends the sync once: unbinds, releases the wake lock, leaves the running list, tells the
     * status observers and lets the next pending sync start.
     */
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        service.syncHandler.removeMessages(4, this);
        if (syncAdapter != null) {
            try {
                syncAdapter.asBinder().unlinkToDeath(this, 0);
            } catch (Exception ignored) {
            }
        }
        if (bound) {
            bound = false;
            try {
                CRuntime.appContext.unbindService(this);
            } catch (Exception ignored) {
            }
        }
        try {
            if (lock.isHeld()) {
                lock.release();
            }
        } catch (Exception ignored) {
        }
        synchronized (service.activeSyncs) {
            service.activeSyncs.remove(this);
        }
        service.notifyStatusObservers(userId, 4);
        service.runPendingSyncs(false);
    }
}
