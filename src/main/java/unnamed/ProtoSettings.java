/*
 * Message class whose static block registers a shared default instance with Delegate.
 * dynamicMethod serves requests by ordinal: 2 gives a RawMessageInfo over that instance, 3 a new
 * empty instance, 4 a MessageBuilder2, and anything else null.
 */
package unnamed;

public final class ProtoSettings extends Delegate {

   private static final ProtoSettings DEFAULT_INSTANCE;
   public static final int LEVEL_LOW = 1;
   public static final int LEVEL_MEDIUM = 2;
   public static final int LEVEL_HIGH = 3;
   private int bitField0;
   private SettingsGroup group;
   /**
    * Starts at 1000 in every new instance, the default one included.
    */
   private int timeoutMillis = 1000;
   private SettingsEntry entry;


   static {
      ProtoSettings instance = new ProtoSettings();
      DEFAULT_INSTANCE = instance;
      Delegate.registerDefaultInstance(ProtoSettings.class, instance);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, Delegate other) {
      Object result;
      switch(ProtoInternal.toOrdinal(methodToInvoke)) {
      case 2:
         Object[] objects = new Object[]{"", "", LevelVerifier.INSTANCE, "", ""};
         result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         break;
      case 3:
         result = new ProtoSettings();
         break;
      case 4:
         result = new MessageBuilder2(DEFAULT_INSTANCE);
         break;
      default:
         result = null;
      }

      return result;
   }
}
