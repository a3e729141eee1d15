/*
 * Singleton app-state listener that pushes the foreground or background state into each registered
 * ad session's web view through ScriptBridge. It also reports whether any active session's view
 * holds window focus.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundStateChecker extends AppStateListener {
   public static final ForegroundStateChecker INSTANCE = new ForegroundStateChecker((byte)0);

   @Override
   public final void onForegroundChanged(boolean foregrounded) {
      Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.instance.adSessions).iterator();

      while(iterator.hasNext()) {
         AdSession session = (AdSession)iterator.next();
         SessionStatePublisher publisher = session.statePublisher;
         // Sessions whose web view reference has been cleared get no setState call.
         if (publisher.webViewRef.get() != null) {
            String state;
            if (foregrounded) {
               state = "foregrounded";
            } else {
               state = "backgrounded";
            }

            ScriptBridge.instance.invoke(publisher.getWebView(), "setState", state, publisher.sessionId);
         }
      }

   }

   @Override
   public final boolean hasFocusedView() {
      Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.instance.activeAdSessions).iterator();

      while(iterator.hasNext()) {
         AdSession session = (AdSession)iterator.next();
         View view = (View)session.viewRef.get();
         // An empty active list, or views that are gone or unfocused, leave the result false.
         if (view != null && view.hasWindowFocus()) {
            return true;
         }
      }

      return false;
   }

   public ForegroundStateChecker(byte kind) {
      super(kind);
   }
}
