/*
 * Computes the encoded byte size of a map entry in protobuf wire format. The constructor only
 * bundles the key, value and message types into a ReportController. The static method reads the
 * key and value types back from such a controller and sizes each half with a switch on the type's
 * ordinal. Each half costs its tag plus a fixed width, a varint size, a zigzag varint size, or a
 * payload length plus its length prefix. The fieldNumber argument is sized as the key value.
 */
package unnamed;

public final class FieldInfoSizer {
   public final ReportController pair;
 
   public FieldInfoSizer(FieldType keyType, FieldType valueType, MessageType messageType) {
      this.pair = new ReportController(keyType, valueType, messageType);
   }
 
   // Size of an entry written as key (field 1) followed by value (field 2).
   public static int computeFieldSize(ReportController entry, Object fieldNumber, Object value) {
      FieldType keyType = (FieldType) entry.keyType;
      FieldType valueType = (FieldType) entry.valueType;
      int tag = WireFormats.DEFAULT_TAG;
      // fixed 64-bit width, kept for the value unless a case below replaces it
      int valueSize = 8;
      // tag byte of field 1
      int keyTagSize = WireSizes.int32Size(8);
      FieldType group = FieldType.GROUP;
      // A GROUP key counts its tag twice, for the start and end markers.
      if (keyType == group) {
         keyTagSize += keyTagSize;
      }
      ValueKind intKind = ValueKind.INT;
      int keySize;
      // Breaking out of keyDone means keySize is already set, breaking out of fixed64 sets it to
      // 8, and a plain break from the switch sets it to the length plus the size of its prefix.
      keyDone: {
         fixed64: {
            int length;
            int lengthSize;
            switch (keyType.ordinal()) {
               // The getClass calls in the fixed-width cases only force the cast and a null check;
               // a wrong type or null throws, and the case alone fixes the size.
               case 0:
                  ((Double) fieldNumber).getClass();
                  break fixed64;
               case 1:
                  ((Float) fieldNumber).getClass();
                  keySize = 4;
                  break keyDone;
               case 2:
                  keySize = WireSizes.int64Size((Long) fieldNumber);
                  break keyDone;
               case 3:
                  keySize = WireSizes.int64Size((Long) fieldNumber);
                  break keyDone;
               case 4:
                  // The Integer is widened to long before sizing, unlike ordinal 12, which sizes
                  // it as int32.
                  keySize = WireSizes.int64Size(((Integer) fieldNumber).intValue());
                  break keyDone;
               case 5:
                  ((Long) fieldNumber).getClass();
                  break fixed64;
               case 6:
                  ((Integer) fieldNumber).getClass();
                  keySize = 4;
                  break keyDone;
               case 7:
                  ((Boolean) fieldNumber).getClass();
                  keySize = 1;
                  break keyDone;
               case 8:
                  // The value may already be a SizedMessage. Either way the payload is its length
                  // plus the varint size of that length.
                  if (fieldNumber instanceof SizedMessage) {
                     length = ((SizedMessage) fieldNumber).getSerializedSize();
                     lengthSize = WireSizes.int32Size(length);
                     break;
                  }
                  length = Utf8.encodedLength((String) fieldNumber);
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 9:
                  // Ordinal 9 adds no length prefix, unlike ordinal 10, so its size is just the
                  // nested message's serialized size.
                  keySize = ((NestedMessage) fieldNumber).getSerializedSize();
                  break keyDone;
               case 10:
                  length = ((NestedMessage) fieldNumber).getSerializedSize();
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 11:
                  if (fieldNumber instanceof SizedMessage) {
                     length = ((SizedMessage) fieldNumber).getSerializedSize();
                     lengthSize = WireSizes.int32Size(length);
                     break;
                  }
                  length = ((byte[]) fieldNumber).length;
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 12:
                  keySize = WireSizes.int32Size((Integer) fieldNumber);
                  break keyDone;
               case 13:
                  // An EnumValue is sized by its number and a raw Integer by its own value, both
                  // through int64Size.
                  keySize = fieldNumber instanceof EnumValue
                     ? WireSizes.int64Size(((EnumValue) fieldNumber).getNumber())
                     : WireSizes.int64Size(((Integer) fieldNumber).intValue());
                  break keyDone;
               case 14:
                  ((Integer) fieldNumber).getClass();
                  keySize = 4;
                  break keyDone;
               case 15:
                  ((Long) fieldNumber).getClass();
                  break fixed64;
               case 16: {
                  // zigzag-encoded int
                  int intValue = (Integer) fieldNumber;
                  // For intValue = -3, (-3 >> 31) is -1 and -3 + -3 is -6, and -1 ^ -6 gives 5.
                  // For 3 it gives 6, so small negatives stay short varints.
                  keySize = WireSizes.int32Size(intValue >> 31 ^ intValue + intValue);
                  break keyDone;
               }
               case 17: {
                  // zigzag-encoded long
                  long longValue = (Long) fieldNumber;
                  keySize = WireSizes.int64Size(longValue >> 63 ^ longValue + longValue);
                  break keyDone;
               }
               // Any ordinal above 17 reaches the helper, and the method returns 0 if the helper
               // returns.
               default:
                  ExceptionHelper.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                  return 0;
            }
            // Only the plain breaks from the length-delimited cases get here. For example, a
            // 300-byte array with a 2-byte length prefix gives 302.
            keySize = length + lengthSize;
            break keyDone;
         }
         keySize = 8;
      }
      // Key half finished: the key payload plus one or two tags.
      int keyTotal = keySize + keyTagSize;
      // tag byte of field 2
      int tagSize2 = WireSizes.int32Size(16);
      // A GROUP value also counts its tag twice.
      if (valueType == group) {
         tagSize2 += tagSize2;
      }
      // Mirrors the key switch with different labels. Breaking out of valueDone keeps valueSize,
      // which is still 8 for ordinals 0, 5 and 15, while breaking out of fixed32 sets it to 4.
      valueDone: {
         fixed32: {
            int length;
            int lengthSize;
            switch (valueType.ordinal()) {
               case 0:
                  ((Double) value).getClass();
                  break valueDone;
               case 1:
                  ((Float) value).getClass();
                  break fixed32;
               case 2:
                  valueSize = WireSizes.int64Size((Long) value);
                  break valueDone;
               case 3:
                  valueSize = WireSizes.int64Size((Long) value);
                  break valueDone;
               case 4:
                  valueSize = WireSizes.int64Size(((Integer) value).intValue());
                  break valueDone;
               case 5:
                  ((Long) value).getClass();
                  break valueDone;
               case 6:
                  ((Integer) value).getClass();
                  break fixed32;
               case 7:
                  ((Boolean) value).getClass();
                  valueSize = 1;
                  break valueDone;
               case 8:
                  if (value instanceof SizedMessage) {
                     length = ((SizedMessage) value).getSerializedSize();
                     lengthSize = WireSizes.int32Size(length);
                     break;
                  }
                  length = Utf8.encodedLength((String) value);
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 9:
                  valueSize = ((NestedMessage) value).getSerializedSize();
                  break valueDone;
               case 10:
                  length = ((NestedMessage) value).getSerializedSize();
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 11:
                  if (value instanceof SizedMessage) {
                     length = ((SizedMessage) value).getSerializedSize();
                     lengthSize = WireSizes.int32Size(length);
                     break;
                  }
                  length = ((byte[]) value).length;
                  lengthSize = WireSizes.int32Size(length);
                  break;
               case 12:
                  valueSize = WireSizes.int32Size((Integer) value);
                  break valueDone;
               case 13:
                  valueSize = value instanceof EnumValue
                     ? WireSizes.int64Size(((EnumValue) value).getNumber())
                     : WireSizes.int64Size(((Integer) value).intValue());
                  break valueDone;
               case 14:
                  ((Integer) value).getClass();
                  break fixed32;
               case 15:
                  ((Long) value).getClass();
                  break valueDone;
               case 16: {
                  // zigzag-encoded int
                  int intValue = (Integer) value;
                  valueSize = WireSizes.int32Size(intValue >> 31 ^ intValue + intValue);
                  break valueDone;
               }
               case 17: {
                  // zigzag-encoded long
                  long longValue = (Long) value;
                  valueSize = WireSizes.int64Size(longValue >> 63 ^ longValue + longValue);
                  break valueDone;
               }
               default:
                  ExceptionHelper.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                  return 0;
            }
            valueSize = lengthSize + length;
            break valueDone;
         }
         valueSize = 4;
      }
      // Example: a zigzag int key of -3 and a Float value give (1 + 1) + (1 + 4) = 7, with each
      // tag and the zigzag value 5 taking one byte.
      return valueSize + tagSize2 + keyTotal;
   }
}
