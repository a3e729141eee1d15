/*
 * Holds the state for a connection to a remote ad request service: a lock, a pending result, the
 * service handle and connecting and shutdown flags. A connection failure completes pendingResult
 * with an AdRequestFailure carrying code 1, while a suspension only logs. disconnect marks
 * shutdown and closes adService under the lock.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public abstract class AdRequestServiceConnection implements ServiceConnectionListener, DisconnectListener {
   public final Object lock = new Object();
   public final ResultPromise pendingResult = new ResultPromise();
   public ServiceConnector connector;
   public AdService adService;
   public boolean connecting = false;

   public boolean shutdown = false;

   /**
    * Returns without doing anything unless at least one of the two CrashLoopFlags values is true;
    * otherwise it attaches a ResultListener, built from the result and a new AdHolder, which runs
    * on the given executor.
    */
   public static void addResultListener(Context context, ResultPromise result, AdConfigValue executor) {
      if (!(Boolean) CrashLoopFlags.firstListenerFlag.getValue() && !(Boolean) CrashLoopFlags.secondListenerFlag.getValue()) {
         return;
      }

      AdHolder instance = new AdHolder(context, (byte) 21);

      result.addListener(new ResultListener(result, instance, (byte) 0), executor);
   }

   @Override
   public void onConnectionFailed(PlayConnectionResult connectionResult) {
      int ignored = zze.zza;
      zzo.zzd("Disconnected from remote ad request service.");
      AdRequestFailure failure = new AdRequestFailure(1);
      this.pendingResult.setFailure(failure);
   }

   @Override
   public void onConnectionSuspended(int cause) {
      int ignored = zze.zza;
      zzo.zzd("Cannot connect to remote service, fallback to local instance.");
   }

   public final void disconnect() {
      synchronized (lock) {
         // Set while holding the lock, together with the service disconnect.
         shutdown = true;

         // Only disconnects a service that is connected or still connecting.
         if (adService.isConnected() || adService.isConnecting()) {
            adService.disconnect();
         }

         Binder.flushPendingCommands();
      }
   }
}
