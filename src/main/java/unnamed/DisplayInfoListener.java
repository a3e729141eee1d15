/*
 * Passes the monitor a new network type on each display info change: 10 when the override marks NR
 * non-standalone or NR advanced, else 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells a 4G connection that shows as 5G (NR non-standalone / advanced) apart from plain 4G. */
public final class DisplayInfoListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeMonitor monitor;
    public final byte kind;

    public DisplayInfoListener(NetworkTypeMonitor monitor, byte kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Every callback sends a value, so losing the override sends 5 again.
        int override = info.getOverrideNetworkType();
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        monitor.updateNetworkType(nsa ? 10 : 5);
    }
}
