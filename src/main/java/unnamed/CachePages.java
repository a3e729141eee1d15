/*
 * A message type that holds an integer version and a repeated list of CachePage entries. It is
 * parsed from a byte array or a stream through the shared GeneratedMessage2 machinery and built
 * through CachePagesBuilder. Both parseFrom overloads start from the registered default instance
 * and call checkInitialized before casting, so an incomplete parse is rejected instead of
 * returned. dynamicMethod is the hook the base class calls to get schema info, a fresh instance or
 * a builder.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class CachePages extends GeneratedMessage2 {
   private static final CachePages DEFAULT_INSTANCE = new CachePages();
   private int version_;
   /**
    * Starts as the shared empty list; addPage swaps in a mutable copy before its first write.
    */
   private ProtoList pages_ = EmptyProtoList.EMPTY;

   public static CachePages parseFrom(byte[] data, ExtensionRegistry3 extensionRegistry) throws InvalidProtocolBufferException2 {
      GeneratedMessage2 builder = GeneratedMessage2.parseBytes(DEFAULT_INSTANCE, data, data.length, extensionRegistry);
      GeneratedMessage2.checkInitialized(builder);
      return (CachePages)builder;
   }

   public static CachePages parseFrom(ByteArrayInputStream input, ExtensionRegistry3 extensionRegistry) {
      GeneratedMessage2 builder = GeneratedMessage2.parseStream(DEFAULT_INSTANCE, new StreamReader(input), extensionRegistry);
      GeneratedMessage2.checkInitialized(builder);
      return (CachePages)builder;
   }

   public static CachePagesBuilder newBuilder() {
      return (CachePagesBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final int getPagesCount() {
      return this.pages_.size();
   }

   public final void setVersion(int value) {
      this.version_ = value;
   }

   public final void addPage(CachePage value) {
      ProtoList pages = this.pages_;
      // An immutable list is replaced by a mutable copy with doubled capacity
      if (!((MutabilityFlag)pages).isMutable) {
         int size = pages.size();
         // The requested capacity is twice the current size, so 3 entries give a capacity of 6.
         // The copy is stored back so that later adds reuse it instead of copying again.
         pages = pages.copyWithCapacity(size + size);
         this.pages_ = pages;
      }

      pages.add(value);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
      // Index 2 returns schema info naming CachePage as the element class of the repeated field.
      // Index 3 returns a new empty message and index 4 a builder over the default instance. Any
      // other index yields null.
      int index = MessageFormatter.methodIndex(method);
      if (index != 2) {
         if (index != 3) {
            if (index != 4) {
               return null;
            } else {
               return new CachePagesBuilder(DEFAULT_INSTANCE);
            }
         } else {
            return new CachePages();
         }
      } else {
         Object[] objects = new Object[]{"", "", CachePage.class};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
   }

   public final int getVersion() {
      return this.version_;
   }

   public final List getPagesList() {
      return this.pages_;
   }

   static {
      // Registers the default instance so the base class can find it by class when parsing or
      // building.
      GeneratedMessage2.registerDefaultInstance(CachePages.class, DEFAULT_INSTANCE);
   }
}
