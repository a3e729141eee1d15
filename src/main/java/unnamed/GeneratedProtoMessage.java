/*
 * Message type that registers one default instance at class load and answers the runtime's
 * dynamicMethod requests from it.
 */
package unnamed;

public final class GeneratedProtoMessage extends Delegate {
   private static final GeneratedProtoMessage DEFAULT_INSTANCE;
   public static final int KIND_ONE = 1;
   public static final int KIND_TWO = 2;
   private int bitField0;
   private PayloadMessage payload;
   private int value;

   static {
      GeneratedProtoMessage defaultInstance = new GeneratedProtoMessage();
      DEFAULT_INSTANCE = defaultInstance;
      Delegate.registerDefaultInstance(GeneratedProtoMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, Delegate argument) {
      // Index 2 returns message info built on the default instance, 3 a fresh empty message, 4 a
      // builder seeded with the default instance, and any other index null.
      int index = ProtoInternal.methodIndex(method);
      if (index != 2) {
         if (index != 3) {
            return index != 4 ? null : new GeneratedProtoMessageBuilder(DEFAULT_INSTANCE);
         } else {
            return new GeneratedProtoMessage();
         }
      } else {
         Object[] objects = new Object[]{"", "", EnumVerifier.DEFAULT, ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[]) objects);
      }
   }
}
