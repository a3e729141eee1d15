/*
 * Records a status code per key in a Bundle: zza stores 1, zzb stores 2, and a stores 3 while
 * ignoring its detail text. Each call overwrites that key's previous code. These three methods
 * synchronize on this object, while f, zze and zzf do nothing.
 */
package unnamed;

import android.os.Bundle;

public final class SignalRecorder implements AnalyticsListener {
    public final Bundle statuses = new Bundle();

    @Override
    public final synchronized void a(String key, String detail) {
        this.statuses.putInt(key, 3);
    }

    @Override
    public final void f(String key) {
    }

    @Override
    public final synchronized void zza(String key) {
        this.statuses.putInt(key, 1);
    }

    @Override
    public final synchronized void zzb(String key) {
        this.statuses.putInt(key, 2);
    }

    @Override
    public final void zze() {
    }

    @Override
    public final void zzf() {
    }
}
