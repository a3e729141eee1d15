/*
 * Looks up package-manager info for one component of the plugin package through a remote
 * ICPackageManager service, choosing a provider, activity or service lookup by the mode byte fixed
 * at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.os.CRuntime;

public final class ComponentInfoQuery extends ComponentQueryBase {
   public final byte mode;
 
   public ComponentInfoQuery(byte mode) {
      super((byte)0, false);
      this.mode = mode;
   }
 
   @Override
   public final ComponentInfo queryComponentInfo(ComponentName componentName, int flags) {
      byte mode = this.mode;
      ComponentInfo info = null;
      // Mode 0 asks for provider info and 1 for activity info; any other value, such as 2 or -1,
      // falls through to the service lookup.
      switch (mode) {
         case 0: {
            ServiceConnector connector = ConfigManager.getInstance();
            // Any exception from getting or calling the service is printed and swallowed, so the
            // caller receives null instead of a throw; CRuntime.rangeStart and
            // CRuntime.plugPackage go with the caller's name and flags.
            try {
               info = ((ICPackageManager) connector.getService()).getProviderInfo(CRuntime.rangeStart, CRuntime.plugPackage, componentName, flags);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return info;
         }
         case 1: {
            ServiceConnector connector = ConfigManager.getInstance();
            try {
               info = ((ICPackageManager) connector.getService()).getActivityInfo(CRuntime.rangeStart, CRuntime.plugPackage, componentName, flags);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return info;
         }
         default: {
            ServiceConnector connector = ConfigManager.getInstance();
            try {
               info = ((ICPackageManager) connector.getService()).getServiceInfo(CRuntime.rangeStart, CRuntime.plugPackage, componentName, flags);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return info;
         }
      }
   }
}
