package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class VpnAppOpsMonitor {

    public static final String[] vpnOps = new String[]{"android:establish_vpn_service", "android:establish_vpn_manager"};
    public long startTime;
    public long endTime;
    public long lastChange;
    public boolean active;

    public static VpnAppOpsMonitor watchVpnOps(Context context, Executor executor) {
        String[] ops = vpnOps;
        VpnAppOpsMonitor monitor = new VpnAppOpsMonitor();
        monitor.startTime = 0L;
        monitor.endTime = 0L;
        monitor.lastChange = -1L;
        monitor.active = false;
        if (Build.VERSION.SDK_INT >= 30) {
            OpActiveCallback listener = new OpActiveCallback(monitor, (byte) 0);

            try {
                ((AppOpsManager)context.getSystemService("appops")).startWatchingActive(ops, executor, listener);
            } catch (NoSuchMethodError ignored) {
            } catch (IllegalArgumentException ignored) {
            }
        }

        return monitor;
    }
}
