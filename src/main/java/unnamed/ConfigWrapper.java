/*
 * Adapts a ConfigFactory to the UseCaseConfig, CaptureRequest2 and ConfigAccess interfaces by
 * returning it as the backing config.
 */
package unnamed;

public final class ConfigWrapper implements UseCaseConfig,
        CaptureRequest2,
        ConfigAccess {

   public final ConfigFactory config;

   public ConfigWrapper(ConfigFactory config) {
      this.config = config;
   }

   @Override
   public final OptionConfig getConfig() {
      return this.config;
   }

   @Override
   public final int getIntOption() {
      // Unboxing throws NullPointerException if the option resolves to null.
      return
              ((Integer) this.getOption(ConfigKeys.INT_OPTION)).intValue();
   }
}
