package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.math.BigInteger;
import java.util.HashSet;

public final class ClientCache implements Listener {
    public final MultiTypeHolder counter;
    public boolean loaded;
    public final Object lock;
    public final HashSet listeners;
    public final HashSet removedItems;
    public final PrefStore store;
    public final zzj utils;

    public ClientCache(String str, zzj zzjVar) {
        HashSet hashSet = new HashSet();
        this.listeners = hashSet;
        this.removedItems = new HashSet();
        this.loaded = false;
        this.lock = new Object();
        this.store = new PrefStore(str, zzjVar);
        this.utils = zzjVar;
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder((byte) 22, false);
        multiTypeHolder.primary = BigInteger.ONE;
        multiTypeHolder.secondary = "0";
        this.counter = multiTypeHolder;
    }

    public final void addListener(CacheListener listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void zza(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        zzg zzgVar = this.utils;
        PrefStore prefStore = this.store;
        if (z) {
            long zzm = currentTimeMillis - zzgVar.zzm();
            ConfigKey configKey = Flags.MAX_CACHE_AGE;
            if (zzm > ((Long) zzba.zzc().get(configKey)).longValue()) {
                prefStore.cachedValue = -1L;
            } else {
                prefStore.cachedValue = zzgVar.zzo();
            }
            this.loaded = true;
            return;
        }
        zzgVar.zzl(currentTimeMillis);
        zzgVar.zzn(prefStore.cachedValue);
    }
}
