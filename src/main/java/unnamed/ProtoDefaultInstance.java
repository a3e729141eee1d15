package unnamed;

public final class ProtoDefaultInstance extends GeneratedMessageLite2 {
   private static final ProtoDefaultInstance DEFAULT_INSTANCE;
   private int bits;
   private boolean memoized;
   private boolean initialized;

   @Override
   public final Object dispatch(int method) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            ProtoDefaultInstance defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo2(defaultInstance, "", objects);
         case 3:
            return new ProtoDefaultInstance();
         case 4:
            return new ResponseWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoDefaultInstance defaultInstance = new ProtoDefaultInstance();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite2.registerDefaultInstance(ProtoDefaultInstance.class, defaultInstance);
   }
}
