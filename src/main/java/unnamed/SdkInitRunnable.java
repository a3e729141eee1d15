/*
 * Captures every argument needed to start a controller. When run, it starts a ControllerTimer,
 * builds an object through controller.c and calls b on it, sending any failure to an error
 * reporter and to the controller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ironsource.C4;

public final class SdkInitRunnable implements Runnable {
   public final String appKey;
   public final com.ironsource.sdk.controller.e controller;
   public final com.ironsource.j5 callbacks;
   public final Context context;
   public final String extra;
   public final int loadMode;
   public final com.ironsource.u5 loaderSettings;
   public final com.ironsource.p4 params;
   public final String userId;

   public SdkInitRunnable(com.ironsource.sdk.controller.e controller, Context context, com.ironsource.p4 params, com.ironsource.j5 callbacks, int loadMode, com.ironsource.u5 loaderSettings, String appKey, String userId, String extra) {
      this.controller = controller;
      this.context = context;
      this.params = params;
      this.callbacks = callbacks;
      this.loadMode = loadMode;
      this.loaderSettings = loaderSettings;
      this.appKey = appKey;
      this.userId = userId;
      this.extra = extra;
   }

   @Override
   public final void run() {
      com.ironsource.sdk.controller.e controller = this.controller;
      Context context = this.context;
      com.ironsource.p4 params = this.params;
      com.ironsource.j5 callbacks = this.callbacks;
      int loadMode = this.loadMode;
      com.ironsource.u5 loaderSettings = this.loaderSettings;
      String appKey = this.appKey;
      String userId = this.userId;
      String extra = this.extra;

      try {
         // The timer is started and stored in c_3 before construction, so it is already set if
         // controller.c throws; the built object is assigned to controller.a before b runs on it.
         controller.c_3 = (new ControllerTimer(controller)).start();
         (controller.a = controller.c(context, params, callbacks, loadMode, loaderSettings, appKey, userId, extra)).b();
      } catch (Throwable e) {
         // Any Throwable, Errors included, is caught here; it is passed to C4.d().a and its stack
         // trace text to controller.e.
         C4.d().a(e);
         controller.e(Log.getStackTraceString(e));
      }

   }
}
