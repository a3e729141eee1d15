package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppUsageTracker implements ViewHook, SessionProvider {
   public static final String[] VPN_OPS = new String[]{"android:establish_vpn_service", "android:establish_vpn_manager"};
   public final Context context;
   public final ExecutorService executor;
   public long startMillis = 0L;
   public long stopMillis = 0L;
   public long pendingMillis = -1L;
   public boolean tracking = false;

   public AppUsageTracker(final Context context, final ExecutorService executor, final String[] s) {
      this.context = context;
      this.executor = executor;
   }

   @Override
   public void onActivity(final HashMap hashMap, final Context context, final View view) {
      this.updateTimestamp();
   }

   @Override
   public void onSession(final HashMap hashMap) {
      this.updateTimestamp();
   }

   @Override
   public void collect(final HashMap hashMap) {
      this.updateTimestamp();
      long val;
      synchronized(this) {
         val = this.tracking ? this.stopMillis - this.startMillis : -1L;
      }

      hashMap.put("", val);
      long val2;
      synchronized(this) {
         val2 = this.pendingMillis;
         this.pendingMillis = -1L;
      }

      hashMap.put("", val2);
   }

   public final void updateTimestamp() {
      synchronized(this) {
         if (this.tracking) {
            this.stopMillis = System.currentTimeMillis();
         }
      }
   }

   @Override
   public CreativeData getSession() {
      if (Build.VERSION.SDK_INT < 30) {
         return ImmediateFuture.EMPTY;
      } else {
         DispatchRunnable u = new DispatchRunnable(this, (byte)11);
         ListenableTask task = new ListenableTask(Executors.callable(u, null));
         this.executor.execute(task);
         return task;
      }
   }
}
