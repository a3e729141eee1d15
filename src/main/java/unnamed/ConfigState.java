/*
 * Mutable holder of configuration state tied to a Context. Only the context and settings are
 * final; settings start as DefaultSettings.DEFAULT, and the other fields stay null or false until
 * assigned.
 */
package unnamed;

import android.content.Context;

public final class ConfigState {

   public Session session;
   public ReportController store;
   public Policy policy;
   public final Context context;
   public CoroutineKeyHolder options;
   public boolean initialized;
   public final DefaultSettings settings;


   public ConfigState(Context context) {
      this.context = context;
      DefaultSettings defaults = DefaultSettings.DEFAULT;
      this.settings = defaults;
   }
}
