/*
 * Caches a URL in the background as a task: building one registers it with the collection returned
 * by zzt.zzB(). zza has the loader cache the URL with the given header params, then posts a
 * follow-up ExecutorTask through zzs.zza. zzb picks how the work is scheduled: it submits a
 * callable to AdConfigHolder.executor or falls back to the superclass.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class AdRequestTask extends zzb {
   public final AbstractVideoCache loader;
   public final String[] params;
   public final AdWebView owner;
   public final String url;

   public AdRequestTask(AdWebView owner, AbstractVideoCache loader, String url, String[] params) {
      this.owner = owner;
      this.loader = loader;
      this.url = url;
      this.params = params;
      // Registration happens in the constructor, so the task is already in the shared collection
      // before zza or zzb is ever called.
      zzt.zzB().a.add(this);
   }

   @Override
   public final void zza() {
      try {
         this.loader.cacheUrlWithHeaders(this.url, this.params);
      } finally {
         ExecutorTask task = new ExecutorTask(this, (byte)24);
         zzs.zza.post(task);
      }

   }

   @Override
   public final CreativeData zzb() {
      CreativeData result;
      // Both conditions must hold: the CACHE_IN_BACKGROUND flag must be on and the loader must be
      // a StreamingVideoCache. Any other loader, or the flag off, takes the superclass path.
      if(((Boolean)zzba.zzc().a(AdConfigKeys.CACHE_IN_BACKGROUND)).booleanValue() && this.loader instanceof StreamingVideoCache) {
         Callable2 callable = new Callable2(this, (byte)5);
         result = AdConfigHolder.executor.submit(callable);
      } else {
         result = super.zzb();
      }

      return result;
   }
}
