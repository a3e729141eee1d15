/*
 * Creates two boolean config flags at class load from one FontResult, which is built over the URI
 * from UriFactory with two true options. The first flag is created with true and stop_lgclid with
 * false.
 */
package unnamed;

import android.net.Uri;

public final class ConfigFlags {
   public static final ConfigFlag stopLgclidFlag;
   /** measurement.gbraid_campaign.gbraid.client */
   public static final ConfigFlag flag;

   static {
      Uri uri = UriFactory.getUri();
      FontResult builder = new FontResult(uri, true, true);
      flag = builder.flag("measurement.gbraid_campaign.gbraid.client", true);
      stopLgclidFlag = builder.flag("measurement.gbraid_campaign.stop_lgclid", false);
   }
}
