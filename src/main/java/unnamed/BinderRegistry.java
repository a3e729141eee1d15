package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The service binders a clone process received through its service connections. A binder leaves
 * the registry when its process dies (or when the binder is collected).
 */
public final class BinderRegistry {

    private static final BinderRegistry INSTANCE = new BinderRegistry();

    private final Set<IBinder> binders = Collections.newSetFromMap(new WeakHashMap<>());

    public static BinderRegistry getInstance() {
        return INSTANCE;
    }

    public void register(final IBinder binder) {
        if (binder == null) {
            return;
        }
        synchronized (binders) {
            if (!binders.add(binder)) {
                return;
            }
        }
        try {
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    unregister(binder);
                }
            }, 0);
        } catch (RemoteException e) {
            unregister(binder);
        } catch (Throwable ignored) {
            // local binders cannot die apart from this process
        }
    }

    public void unregister(IBinder binder) {
        synchronized (binders) {
            binders.remove(binder);
        }
    }

    public boolean contains(IBinder binder) {
        synchronized (binders) {
            return binders.contains(binder);
        }
    }

    public List<IBinder> getAll() {
        synchronized (binders) {
            return new ArrayList<>(binders);
        }
    }
}
