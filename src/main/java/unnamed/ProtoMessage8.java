package unnamed;

public final class ProtoMessage8 extends GeneratedMessageLite4 {
   private static final ProtoMessage8 DEFAULT_INSTANCE;

   static {
      ProtoMessage8 instance = new ProtoMessage8();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite4.registerDefaultInstance(ProtoMessage8.class, instance);
   }

   public static void mergeFrom(ByteString2 data, ExtensionRegistry3 registry) {
      ProtoMessage8 parsed = (ProtoMessage8)GeneratedMessageLite4.parsePartial(DEFAULT_INSTANCE, data, registry);
   }

   public static ProtoMessage8 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // 2: message info, 3: new instance, 4: builder; anything else yields null.
   @Override
   public final Object dispatchMethod(int method, GeneratedMessageLite4 other) {
      int kind = MessageFormatter.identify(method);
      if (kind != 2) {
         if (kind != 3) {
            if (kind != 4) {
               return null;
            }
            return new ProtoBuilder(DEFAULT_INSTANCE);
         }
         return new ProtoMessage8();
      }
      return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
   }
}
