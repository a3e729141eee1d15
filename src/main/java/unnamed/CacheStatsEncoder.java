/*
 * Encodes a CacheStats value by writing its current and maximum cache sizes, in that order, into
 * an EncoderContext under two field descriptors. The descriptors are built once in the static
 * block. Each is tagged with its proto field number through an unmodifiable annotation map.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements ValueEncoder {
   public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
   public static final EncodedField CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
   public static final EncodedField MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

   @Override
   public final void encode(Object obj, Object obj2) throws IOException {
      // Both arguments are cast without a check, so arguments of any other type raise
      // ClassCastException.
      CacheStats stats = (CacheStats) obj;
      EncoderContext context = (EncoderContext) obj2;
      context.add(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, stats.currentCacheSizeBytes);
      context.add(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, stats.maxCacheSizeBytes);
   }

   static {
      // currentCacheSizeBytes gets tag 1 and maxCacheSizeBytes gets tag 2.
      HashMap map = MessageFormatter.annotationMap(ProtoTag.class, new ProtoTagValue(1));
      CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR = new EncodedField("currentCacheSizeBytes", MessageFormatter.toUnmodifiable(map));
      HashMap map2 = MessageFormatter.annotationMap(ProtoTag.class, new ProtoTagValue(2));
      MAX_CACHE_SIZE_BYTES_DESCRIPTOR = new EncodedField("maxCacheSizeBytes", MessageFormatter.toUnmodifiable(map2));
   }
}
