/*
 * Protobuf-lite style message whose single default instance is created and registered with
 * ProtoBase when the class loads. invokeMethod turns the requested method into an ordinal and
 * dispatches on it. Ordinal 2 gives a RawMessageInfo built on the default instance, 3 a new empty
 * message, 4 a builder over the default instance, and any other ordinal null.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase {
   public static final int FIELD_TYPE_FOUR = 4;
   public static final int FIELD_TYPE_ONE = 1;
   public static final int FIELD_TYPE_THREE = 3;
   public static final int FIELD_TYPE_TWO = 2;
   private static final ProtoMessage DEFAULT_INSTANCE;
   private int bitField;
   private int intValue;
   /**
    * listValue and stringValue start as the shared empty list and "", unlike subMessage, which
    * starts null.
    */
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
      switch (ProtoInternal.methodOrdinal(method)) {
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FieldVerifiers.VERIFIER, "", ""});
         case 3:
            return new ProtoMessage();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         default:
            return null;
      }
   }
}
