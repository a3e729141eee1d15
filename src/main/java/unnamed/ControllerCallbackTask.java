/*
 * Holds a JSON parameter object and an I4 callback, and hands both to the handler in a
 * controller's field a only when the task runs.
 */
package unnamed;

import com.ironsource.I4;

import org.json.JSONObject;

public final class ControllerCallbackTask implements Runnable {

   public final com.ironsource.sdk.controller.e controller;
   public final JSONObject params;
   public final I4 callback;


   public ControllerCallbackTask(com.ironsource.sdk.controller.e controller, JSONObject params, I4 callback) {
      this.controller = controller;
      this.params = params;
      this.callback = callback;
   }

   @Override
   public void run() {
      // The handler is read at run time, not at construction; if it is still null then, the task
      // does nothing.
      com.ironsource.sdk.controller.l handler = this.controller.a;
      if(handler != null) {
         JSONObject data = this.params;
         I4 listener = this.callback;
         handler.a(data, listener);
      }

   }
}
