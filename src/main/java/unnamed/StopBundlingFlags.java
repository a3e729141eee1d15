/*
 * Defines one boolean flag, created once at class load from a FlagFactory on the content URI given
 * by Uris.
 */
package unnamed;

import android.net.Uri;

public final class StopBundlingFlags {
   public static final BooleanFlag fixStopBundlingBugFlag;

   static {
      Uri uri = Uris.contentUri();
      fixStopBundlingBugFlag = (new FlagFactory(uri, true, true)).createFlag("measurement.service.fix_stop_bundling_bug", true);
   }
}
