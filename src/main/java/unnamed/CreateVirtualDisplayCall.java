package unnamed;

import android.os.IInterface;

public final class CreateVirtualDisplayCall extends ServiceProxyHook {
   public static final int DEFAULT_MODE = 0;

   public CreateVirtualDisplayCall(IInterface service, String serviceName, int type) {
      super(service, serviceName, type);
   }

   @Override
   public final String getDisplayName() {
      return "display";
   }

   @Override
   public final boolean isRestricted() {
      return false;
   }

   @Override
   public final void createDisplay() {
      int mode = 1;
      if(SdkLevels.isNewest()) {
         mode = 3;
      } else if(SdkLevels.isNewer()) {
         mode = 2;
      }

      addHook("createVirtualDisplay", new BaseHook(mode));
   }
}
