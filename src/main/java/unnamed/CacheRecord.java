/*
 * A message type that carries a byte-string key and value, an integer flags field and an optional
 * RecordHeader. Presence of the header is tracked in bitField0_. The default instance is created
 * and registered in the static block, and builders, parsing and dynamicMethod all work from it.
 * Key and value start as the empty byte string and reject null when set, while an unset header
 * reads back as RecordHeader's default instance.
 */
package unnamed;

import java.util.Objects;

public final class CacheRecord extends GeneratedMessage2 {
   private static final CacheRecord DEFAULT_INSTANCE;
   public static final int VERSION_NUMBER = 0;
   private int bitField0_;
   private int flags_;
   private ByteString2 key_;
   private RecordHeader header_;
   private ByteString2 value_;

   public CacheRecord() {
      this.key_ = ByteString2.EMPTY;
      this.value_ = ByteString2.EMPTY;
   }

   public static CacheRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final ByteString2 getKey() {
      return this.key_;
   }

   public final ByteString2 getValue() {
      return this.value_;
   }

   public final void setHeader(RecordHeader value) {
      this.header_ = value;
      // Bit 0 records that the header field has been set.
      this.bitField0_ |= 1;
   }

   public final void setKey(ByteString2 value) {
      Objects.requireNonNull(value);
      this.key_ = value;
   }

   public final void setValue(ByteString2 value) {
      Objects.requireNonNull(value);
      this.value_ = value;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
      // Index 2 returns schema info, 3 a new empty record and 4 a builder seeded with the default
      // instance; anything else returns null.
      int index = MessageFormatter.methodIndex(method);
      if (index != 2) {
         if (index != 3) {
            if (index != 4) {
               return null;
            } else {
               return new CacheRecordBuilder(DEFAULT_INSTANCE);
            }
         } else {
            return new CacheRecord();
         }
      } else {
         Object[] objects = new Object[]{"", "", "", "", ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
   }

   public static CacheRecordBuilder newBuilder() {
      return (CacheRecordBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final int getFlags() {
      return this.flags_;
   }

   public final RecordHeader getHeader() {
      RecordHeader header = this.header_;
      // Falls back to the default header, so this getter never returns null.
      RecordHeader result = header == null ? RecordHeader.getDefaultInstance() : header;
      return result;
   }

   /**
    * Unlike CachePages.parseFrom, no checkInitialized call is made on the parsed result.
    */
   public static CacheRecord parseFrom(ByteString2 data, ExtensionRegistry3 extensionRegistry) {
      return (CacheRecord)GeneratedMessage2.parseByteString(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   static {
      CacheRecord instance = new CacheRecord();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(CacheRecord.class, instance);
   }
}
