/*
 * Message with a boolean enabled and an int level. Each setter records presence in its own bit of
 * presenceBits: 1 for enabled, 2 for level. One default instance is registered at class load, and
 * newBuilder and dispatch both build from it.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessage2 {
   public static final int VALUE_ONE = 1;
   public static final int VALUE_TWO = 2;
   private static final SettingsMessage4 DEFAULT_INSTANCE;
   private int presenceBits;
   private boolean enabled;
   private int level;

   static {
      DEFAULT_INSTANCE = new SettingsMessage4();
      GeneratedMessage2.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
   }

   public static SettingsMessage4Builder newBuilder() {
      return (SettingsMessage4Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setEnabled(boolean enabled) {
      this.presenceBits |= 1;
      this.enabled = enabled;
   }

   @Override
   public final Object dispatch(int method, GeneratedMessage2 message) {
      // The method code is first mapped to an index. Index 2 returns the message info, 3 returns a
      // new empty message, 4 returns a builder over the default instance, and any other index
      // returns null.
      switch(MessageFormatter.toMethodIndex(method)) {
      case 2:
         Object[] objects = new Object[3];
         objects[0] = "";
         objects[1] = "";
         objects[2] = "";
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new SettingsMessage4();
      case 4:
         return new SettingsMessage4Builder(DEFAULT_INSTANCE);
      default:
         return null;
      }
   }

   public final void setLevel(int level) {
      this.presenceBits |= 2;
      this.level = level;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }
}
