/*
 * Builds a CustomTabsServiceClient from a custom tabs service binder and its component name,
 * adding no behaviour of its own.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionWrapper extends CustomTabsServiceClient {

   public CustomTabsSessionWrapper(ICustomTabsService service, ComponentName componentName) {
      super(service, componentName);
   }
}
