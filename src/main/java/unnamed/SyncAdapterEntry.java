/*
 * Pairs an Android SyncAdapterType with a ServiceInfo, both held in final fields that are set only
 * by the constructor.
 */
package unnamed;

import android.content.SyncAdapterType;
import android.content.pm.ServiceInfo;

public final class SyncAdapterEntry {
    public final SyncAdapterType syncAdapterType;
    public final ServiceInfo serviceInfo;

    public SyncAdapterEntry(SyncAdapterType syncAdapterType, ServiceInfo serviceInfo) {
        this.syncAdapterType = syncAdapterType;
        this.serviceInfo = serviceInfo;
    }
}
