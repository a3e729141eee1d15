/*
 * Insertion-ordered map that can be frozen and that compares and hashes byte-array keys and values
 * by content. Each mutating override runs checkMutable first, and put and putAll reject null keys
 * and values.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutableGuardMap extends LinkedHashMap {

   /**
    * Shared empty instance whose isMutable is cleared at class load, so mutating calls on it reach
    * Logger.onImmutableModification.
    */
   public static final MutableGuardMap EMPTY;
   public boolean isMutable;


   static {
      MutableGuardMap empty = new MutableGuardMap();
      EMPTY = empty;
      empty.isMutable = false;
   }

   public MutableGuardMap() {
      this.isMutable = true;
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   @Override
   public final Set entrySet() {
      Object entries;
      // An empty map hands out the shared Collections.EMPTY_SET instead of a live view.
      if(this.isEmpty()) {
         entries = Collections.EMPTY_SET;
      } else {
         entries = super.entrySet();
      }

      return (Set)entries;
   }

   @Override
   public final boolean equals(Object object) {
      if(!(object instanceof Map)) {
         return false;
      }

      Map other = (Map)object;
      if(this == other) {
         return true;
      }

      if(this.size() != other.size()) {
         return false;
      }

      Iterator iterator = this.entrySet().iterator();
      boolean same;
      do {
         if(!iterator.hasNext()) {
            return true;
         }

         Map.Entry entry = (Map.Entry)iterator.next();
         // Sizes already match, so requiring every key of this map in the other also rules out
         // extra keys on the other side.
         if(!other.containsKey(entry.getKey())) {
            return false;
         }

         Object value = entry.getValue();
         Object otherValue = other.get(entry.getKey());
         // Byte arrays are compared by content.
         if(value instanceof byte[] && otherValue instanceof byte[]) {
            same = Arrays.equals((byte[])value, (byte[])otherValue);
         } else {
            // Other values use their own equals; the loop stops at the first mismatch and returns
            // false.
            same = value.equals(otherValue);
         }
      } while(same);

      return false;
   }

   // Reports an attempt to modify a map that has been made immutable.
   public final void checkMutable() {
      if(!this.isMutable) {
         Logger.onImmutableModification();
      }
   }

   @Override
   public final int hashCode() {
      int result = 0;
      for(Map.Entry entry : (Set<Map.Entry>)this.entrySet()) {
         Object key = entry.getKey();
         int keyHash;
         // Byte-array keys start from the length, then multiply by 31 and add each byte, with 0
         // mapped to 1. For {1, 2} that is 2*31+1 = 63, then 63*31+2 = 1955; an empty array gives
         // 0 and so 1.
         if(key instanceof byte[]) {
            byte[] bytes = (byte[])key;
            int length = bytes.length;
            Charset charset = CharsetHolder.CHARSET;
            keyHash = length;
            for(int index = 0; index < length; index++) {
               keyHash = keyHash * 31 + bytes[index];
            }

            if(keyHash == 0) {
               keyHash = 1;
            }
         } else {
            keyHash = key.hashCode();
         }

         Object value = entry.getValue();
         int valueHash = 1;
         // Byte-array values hash the same way, and a zero result stays at the initial 1.
         if(value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            int length = bytes.length;
            Charset charset = CharsetHolder.CHARSET;
            int hash = length;
            for(int index = 0; index < length; index++) {
               hash = hash * 31 + bytes[index];
            }

            if(hash != 0) {
               valueHash = hash;
            }
         } else {
            valueHash = value.hashCode();
         }

         // Entries are summed, so the result does not depend on iteration order.
         result += keyHash ^ valueHash;
      }

      return result;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      Charset charset = CharsetHolder.CHARSET;
      // getClass() throws NullPointerException for a null key or value before anything is stored.
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.checkMutable();
      // Every key and value is null-checked before super.putAll, so a null entry leaves this map
      // unchanged.
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         Charset charset = CharsetHolder.CHARSET;
         key.getClass();
         map.get(key).getClass();
      }

      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }

   public MutableGuardMap(Map map) {
      super(map);
      this.isMutable = true;
   }
}
