package unnamed;

public final class ProtoMessage extends ProtoBase {
   public static final int FIELD_TYPE_FOUR = 4;
   public static final int FIELD_TYPE_ONE = 1;
   public static final int FIELD_TYPE_THREE = 3;
   public static final int FIELD_TYPE_TWO = 2;
   private static final ProtoMessage DEFAULT_INSTANCE;
   private int bitField;
   private int intValue;
   private ProtoList listValue = ProtoListDefaults.EMPTY;
   private NestedMessage subMessage;
   private String stringValue = "";

   static {
      ProtoMessage instance = new ProtoMessage();
      DEFAULT_INSTANCE = instance;
      ProtoBase.registerDefaultInstance(ProtoMessage.class, instance);
   }

   @Override
   public final Object invokeMethod(int method, ProtoBase other) {
      Object result;
      switch (ProtoInternal.methodOrdinal(method)) {
         case 2:
            result = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FieldVerifiers.VERIFIER, "", ""});
            return result;
         case 3:
            return new ProtoMessage();
         case 4:
            result = new ProtoMessageBuilder(DEFAULT_INSTANCE);
            return result;
         default:
            return null;
      }
   }
}
