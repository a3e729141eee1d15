/*
 * Holds one Activity, passed through Checks.notNull with a message before it is stored.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder {
   public final Activity activity;

   public ActivityHolder(Activity activity) {
      Checks.notNull(activity, "Activity must not be null");
      this.activity = activity;
   }
}
