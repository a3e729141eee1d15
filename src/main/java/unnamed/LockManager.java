package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * A lock a player holds while it plays: kind 0 keeps the CPU awake, kind 1 keeps Wi-Fi on.
 * enabled says whether the player may take it; stayAwake whether it plays now.
 */
public final class LockManager {
    public final PlaybackController player;
    public final byte kind;
    public boolean enabled;
    public boolean stayAwake;
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    public LockManager(PlaybackController player, byte kind) {
        this.player = player;
        this.kind = kind;
    }

    public void updateWakeHold(boolean enabled, boolean stayAwake) {
        this.stayAwake = stayAwake;
        if (kind != 0) {
            updateWifiHold(enabled, stayAwake);
            return;
        }
        try {
            if (wakeLock == null && enabled) {
                PowerManager pm = (PowerManager) player.context.getSystemService(Context.POWER_SERVICE);
                if (pm == null) {
                    return;
                }
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                wakeLock.setReferenceCounted(false);
            }
            if (wakeLock != null) {
                if (enabled && stayAwake) {
                    wakeLock.acquire();
                } else if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        } catch (SecurityException e) {
            // the app may not hold WAKE_LOCK: playback goes on without it
        }
    }

    public void updateWifiHold(boolean enabled, boolean stayAwake) {
        this.stayAwake = stayAwake;
        try {
            if (wifiLock == null && enabled) {
                WifiManager wm = (WifiManager) player.context.getSystemService(Context.WIFI_SERVICE);
                if (wm == null) {
                    return;
                }
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager");
                wifiLock.setReferenceCounted(false);
            }
            if (wifiLock != null) {
                if (enabled && stayAwake) {
                    wifiLock.acquire();
                } else if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
            }
        } catch (SecurityException e) {
            // the app may not hold WAKE_LOCK: playback goes on without it
        }
    }
}
