/*
 * Builds and caches one MessageSchema per message class. On a miss, schemaFor asks the factory's
 * lookup for the class's MessageInfo. When flag bit 2 is set it builds a MessageSetSchema.
 * Otherwise it decodes the info string into a table of three ints per field plus a side array of
 * per-field objects, resolves field offsets through Unsafe and wraps the result in an
 * UnsafeMessageSchema. The schema is stored with putIfAbsent, so callers that race end up with the
 * same one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final FactoryHolder messageInfoFactory = new FactoryHolder((byte) 2);
    /**
     * Entries are only added; once a class has a schema, later calls return it with a single map
     * read.
     */
    public final ConcurrentHashMap<Class<?>, MessageSchema> schemas = new ConcurrentHashMap<>();

    public final MessageSchema schemaFor(Class messageType) {
        Charset charset = TextCharsets.charset;
        // A null class is reported through Checks.nullArgument; if that call returns, the method
        // yields null.
        if (messageType == null) {
            Checks.nullArgument("messageType");
            return null;
        }
        MessageSchema schema = (MessageSchema) this.schemas.get(messageType);
        if (schema == null) {
            UnknownFieldSchema unknownFieldSchema = SchemaDefaults.unknownFieldSchema;
            GeneratedProtoMessage.class.isAssignableFrom(messageType);
            MessageInfo messageInfoFor = ((MessageInfoLookup) this.messageInfoFactory.value).messageInfoFor(messageType);
            // Flag bit 2 selects the MessageSetSchema branch below; every other message gets the
            // decoded table.
            if ((messageInfoFor.flags & 2) != 2) {
                int newInstanceMarker = NewInstanceSchemas.initMarker;
                int listMarker = ListFieldSchemas.initMarker;
                UnknownFieldSchema unknownFields = SchemaDefaults.unknownFieldSchema;
                // Syntax value 2 gets no extension schema; any other syntax gets the lite one.
                ExtensionSchema extensionSchema = messageInfoFor.getSyntax() - 1 != 1 ? ExtensionSchemas.lite : null;
                int mapMarker = MapFieldSchemas.initMarker;
                int[] emptyIntArray = UnsafeMessageSchema.EMPTY_INT_ARRAY;
                if (!(messageInfoFor instanceof MessageInfo)) {
                    Checks.fail();
                    return null;
                }
                // Values in the info string are packed 13 bits per char while the char is 0xD800 or above.
                String info = messageInfoFor.info;
                int length = info.length();
                int pos = 1;
                // The first value is skipped: its char plus any following continuation chars of
                // 0xD800 or above.
                if (info.charAt(0) >= '\ud800') {
                    while (info.charAt(pos++) >= '\ud800') {
                    }
                }
                int fieldCount = info.charAt(pos++);
                // Worked example of a multi-char value: chars 0xE005 then 0x0002 give 0xE005 &
                // 0x1fff = 5 for the low 13 bits, then 2 << 13 = 16384 is added, so 16389. The
                // same decoding repeats for every value read below.
                if (fieldCount >= 0xD800) {
                    int result = fieldCount & 0x1fff;
                    int shift = 13;
                    char next;
                    while ((next = info.charAt(pos++)) >= '\ud800') {
                        result |= (next & 0x1fff) << shift;
                        shift += 13;
                    }
                    fieldCount = result | next << shift;
                }
                int oneofCount = 0;
                int objectsPosition;
                int minFieldNumber;
                int maxFieldNumber;
                int entryCount;
                int checkInitializedCount;
                int mapFieldCount;
                int[] intArray;
                // With a field count of zero the rest of the header is not read; every count and
                // bound is zero and the shared empty array is used.
                if (fieldCount == 0) {
                    intArray = UnsafeMessageSchema.EMPTY_INT_ARRAY;
                    objectsPosition = 0;
                    minFieldNumber = 0;
                    maxFieldNumber = 0;
                    entryCount = 0;
                    checkInitializedCount = 0;
                    mapFieldCount = 0;
                } else {
                    // The header order after the field count is fixed: oneof count, has-bits
                    // count, minimum and maximum field number, entry count, map field count,
                    // repeated field count, check-initialized count. Reading them in any other
                    // order would shift every later value.
                    oneofCount = info.charAt(pos++);
                    if (oneofCount >= 0xD800) {
                        int result = oneofCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        oneofCount = result | next << shift;
                    }
                    int hasBitsCount = info.charAt(pos++);
                    if (hasBitsCount >= 0xD800) {
                        int result = hasBitsCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        hasBitsCount = result | next << shift;
                    }
                    minFieldNumber = info.charAt(pos++);
                    if (minFieldNumber >= 0xD800) {
                        int result = minFieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        minFieldNumber = result | next << shift;
                    }
                    maxFieldNumber = info.charAt(pos++);
                    if (maxFieldNumber >= 0xD800) {
                        int result = maxFieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        maxFieldNumber = result | next << shift;
                    }
                    entryCount = info.charAt(pos++);
                    if (entryCount >= 0xD800) {
                        int result = entryCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        entryCount = result | next << shift;
                    }
                    mapFieldCount = info.charAt(pos++);
                    if (mapFieldCount >= 0xD800) {
                        int result = mapFieldCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        mapFieldCount = result | next << shift;
                    }
                    int repeatedFieldCount = info.charAt(pos++);
                    if (repeatedFieldCount >= 0xD800) {
                        int result = repeatedFieldCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        repeatedFieldCount = result | next << shift;
                    }
                    checkInitializedCount = info.charAt(pos++);
                    if (checkInitializedCount >= 0xD800) {
                        int result = checkInitializedCount & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        checkInitializedCount = result | next << shift;
                    }
                    // objects starts with two slots per oneof (value field, then case field, as
                    // the oneof branch reads them) and then one slot per has-bits field, so
                    // per-field objects begin after both; 1 oneof and 2 has-bits fields put the
                    // first field object at index 4.
                    objectsPosition = oneofCount + oneofCount + hasBitsCount;
                    // intArray is split into three regions filled below: check-initialized entries
                    // first, then map entries, then repeated field offsets, so its size is the sum
                    // of the three counts.
                    intArray = new int[checkInitializedCount + mapFieldCount + repeatedFieldCount];
                }
                Unsafe unsafe = UnsafeMessageSchema.UNSAFE;
                Object[] objects = messageInfoFor.objects;
                Class messageClass = messageInfoFor.defaultInstance.getClass();
                // Start of the repeated-offset region, just past the check-initialized and map
                // regions; the schema also receives it.
                int repeatedFieldIndex = mapFieldCount + checkInitializedCount;
                // buffer holds three ints per entry (number, type with offset, presence), and
                // entryObjects holds two object slots per entry.
                int[] buffer = new int[entryCount * 3];
                Object[] entryObjects = new Object[entryCount + entryCount];
                int repeatedPosition = repeatedFieldIndex;
                int mapPosition = checkInitializedCount;
                int bufferIndex = 0;
                int checkInitializedPosition = 0;
                // Each pass decodes one field entry and appends three ints to buffer, until the
                // string is used up.
                while (pos < length) {
                    int fieldNumber = info.charAt(pos++);
                    if (fieldNumber >= 0xD800) {
                        int result = fieldNumber & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        fieldNumber = result | next << shift;
                    }
                    int typeWithExtraBits = info.charAt(pos++);
                    if (typeWithExtraBits >= 0xD800) {
                        int result = typeWithExtraBits & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(pos++)) >= '\ud800') {
                            result |= (next & 0x1fff) << shift;
                            shift += 13;
                        }
                        typeWithExtraBits = result | next << shift;
                    }
                    // Bit 0x400 records this entry's buffer index in the check-initialized region.
                    if ((typeWithExtraBits & 0x400) != 0) {
                        intArray[checkInitializedPosition] = bufferIndex;
                        checkInitializedPosition++;
                    }
                    // The low 8 bits give the field type; 0x800 is carried into the sign bit of
                    // the packed int, and 0x1000, 0x200 and 0x100 are tested further down.
                    int fieldType = typeWithExtraBits & 0xff;
                    int checkBit = typeWithExtraBits & 0x800;
                    int presenceOffset;
                    int fieldOffset;
                    int presenceShift;
                    // Types 51 and up are oneof members; they carry an extra value, the oneof
                    // index, and subtracting 51 gives the underlying type that decides which
                    // object they take.
                    if (fieldType >= 51) {
                        int oneofIndex = info.charAt(pos++);
                        if (oneofIndex >= 0xD800) {
                            int result = oneofIndex & 0x1fff;
                            int shift = 13;
                            char next;
                            while ((next = info.charAt(pos++)) >= '\ud800') {
                                result |= (next & 0x1fff) << shift;
                                shift += 13;
                            }
                            oneofIndex = result | next << shift;
                        }
                        int oneofFieldType = fieldType - 51;
                        // Oneof types 9 and 17 always take the next object into the entry's object
                        // slot; type 12 takes one only under syntax 1 or a set 0x800 bit; other
                        // types take none.
                        if (oneofFieldType != 9 && oneofFieldType != 17) {
                            if (oneofFieldType == 12) {
                                if (messageInfoFor.getSyntax() != 1 && checkBit == 0) {
                                    checkBit = 0;
                                } else {
                                    entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = objects[objectsPosition];
                                    objectsPosition++;
                                }
                            }
                        } else {
                            entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = objects[objectsPosition];
                            objectsPosition++;
                        }
                        // The oneof's value field sits at slot 2 × index and its case field right
                        // after; oneof index 1 uses slots 2 and 3.
                        int oneofSlot = oneofIndex + oneofIndex;
                        Object valueEntry = objects[oneofSlot];
                        Field field;
                        if (valueEntry instanceof Field) {
                            field = (Field) valueEntry;
                        } else {
                            // The name is resolved once by reflection and the Field is written
                            // back into the message info's objects array, so later reads of that
                            // slot reuse it.
                            field = UnsafeMessageSchema.reflectField(messageClass, (String) valueEntry);
                            objects[oneofSlot] = field;
                        }
                        fieldOffset = (int) unsafe.objectFieldOffset(field);
                        int caseSlot = oneofSlot + 1;
                        Object caseEntry = objects[caseSlot];
                        Field caseField;
                        if (caseEntry instanceof Field) {
                            caseField = (Field) caseEntry;
                        } else {
                            caseField = UnsafeMessageSchema.reflectField(messageClass, (String) caseEntry);
                            objects[caseSlot] = caseField;
                        }
                        // For a oneof, the presence int holds the case field's offset with shift 0
                        // instead of a has-bit.
                        presenceOffset = (int) unsafe.objectFieldOffset(caseField);
                        presenceShift = 0;
                    } else {
                        // A non-oneof entry always starts with the field's name at
                        // objectsPosition; nextPosition is the optional extra object after it.
                        Field field = UnsafeMessageSchema.reflectField(messageClass, (String) objects[objectsPosition]);
                        int nextPosition = objectsPosition + 1;
                        // Objects used by type: 9 and 17 store the field's declared class and use
                        // one slot; 27 and 49 take the following object and use two; 12, 30 and 44
                        // take it only under syntax 1 or a set 0x800 bit, otherwise they clear
                        // that bit and use one; 50 is a map; any other type uses one. A wrong
                        // count here would misalign the objects of every later field.
                        if (fieldType != 9 && fieldType != 17) {
                            if (fieldType != 27) {
                                if (fieldType != 49) {
                                    if (fieldType != 12 && fieldType != 30 && fieldType != 44) {
                                        if (fieldType == 50) {
                                            // Map entries are recorded in the map region. Their
                                            // two object slots start at bufferIndex / 3 × 2, so
                                            // buffer index 6 (the third entry) uses slots 4 and 5.
                                            // The second slot is filled, and three objects used,
                                            // only when 0x800 is set.
                                            intArray[mapPosition] = bufferIndex;
                                            mapPosition++;
                                            int mapSlot = bufferIndex / 3 * 2;
                                            entryObjects[mapSlot] = objects[nextPosition];
                                            if (checkBit != 0) {
                                                entryObjects[mapSlot + 1] = objects[objectsPosition + 2];
                                                objectsPosition += 3;
                                            } else {
                                                objectsPosition += 2;
                                                checkBit = 0;
                                            }
                                        } else {
                                            objectsPosition = nextPosition;
                                        }
                                    } else if (messageInfoFor.getSyntax() != 1 && checkBit == 0) {
                                        objectsPosition = nextPosition;
                                        checkBit = 0;
                                    } else {
                                        objectsPosition += 2;
                                        entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = objects[nextPosition];
                                    }
                                } else {
                                    objectsPosition += 2;
                                    entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = objects[nextPosition];
                                }
                            } else {
                                objectsPosition += 2;
                                entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = objects[nextPosition];
                            }
                        } else {
                            entryObjects[IndexMath.objectSlot(bufferIndex, 3, 1)] = field.getType();
                            objectsPosition = nextPosition;
                        }
                        fieldOffset = (int) unsafe.objectFieldOffset(field);
                        // 1048575 sets all 20 low bits, the width left for the offset in the
                        // packed presence int; it stays when the field has no has-bit.
                        presenceOffset = 1048575;
                        // Only types 0 to 17 with bit 0x1000 set read a has-bit index.
                        if ((typeWithExtraBits & 0x1000) != 0 && fieldType <= 17) {
                            int presenceIndex = info.charAt(pos++);
                            if (presenceIndex >= 0xD800) {
                                int result = presenceIndex & 0x1fff;
                                int shift = 13;
                                char next;
                                while ((next = info.charAt(pos++)) >= '\ud800') {
                                    result |= (next & 0x1fff) << shift;
                                    shift += 13;
                                }
                                presenceIndex = result | next << shift;
                            }
                            // Has-bits are grouped 32 per int field, stored after the oneof slots:
                            // index 37 with one oneof gives slot 37 / 32 + 2 = 3 and shift 37 % 32
                            // = 5.
                            int hasBitsSlot = presenceIndex / 32 + (oneofCount + oneofCount);
                            Object presenceEntry = objects[hasBitsSlot];
                            Field presenceField;
                            if (presenceEntry instanceof Field) {
                                presenceField = (Field) presenceEntry;
                            } else {
                                presenceField = UnsafeMessageSchema.reflectField(messageClass, (String) presenceEntry);
                                objects[hasBitsSlot] = presenceField;
                            }
                            presenceOffset = (int) unsafe.objectFieldOffset(presenceField);
                            presenceShift = presenceIndex % 32;
                        } else {
                            presenceShift = 0;
                        }
                        // Types 18 to 49 add their field offset to the repeated region.
                        if (fieldType >= 18 && fieldType <= 49) {
                            intArray[repeatedPosition] = fieldOffset;
                            repeatedPosition++;
                        }
                    }
                    buffer[bufferIndex] = fieldNumber;
                    // Packed int: bit 31 from 0x800, bit 29 from 0x200, bit 28 from 0x100, the
                    // type shifted left 20 and the offset in the low bits; type 9 at offset 16
                    // with no flags gives 9 << 20 | 16 = 9437200.
                    buffer[bufferIndex + 1] = ((typeWithExtraBits & 0x200) != 0 ? 536870912 : 0)
                            | ((typeWithExtraBits & 0x100) != 0 ? 268435456 : 0)
                            | (checkBit != 0 ? Integer.MIN_VALUE : 0) | fieldType << 20 | fieldOffset;
                    // Presence int: the shift sits above bit 20 and the offset in the low 20 bits;
                    // shift 5 at offset 12 gives 5 << 20 | 12 = 5242892.
                    buffer[bufferIndex + 2] = presenceShift << 20 | presenceOffset;
                    bufferIndex += 3;
                }
                schema = new UnsafeMessageSchema(buffer, entryObjects, minFieldNumber, maxFieldNumber,
                        messageInfoFor.defaultInstance, intArray, checkInitializedCount, repeatedFieldIndex,
                        unknownFields, extensionSchema);
            } else {
                UnknownFieldSchema unknownFields = SchemaDefaults.unknownFieldSchema;
                ExtensionSchema extensionSchema = ExtensionSchemas.lite;
                ProtoMessage defaultInstance = messageInfoFor.defaultInstance;
                schema = new MessageSetSchema(unknownFields, defaultInstance);
            }
            charset = TextCharsets.charset;
            // When another thread stored a schema first, that one is returned and this build is
            // dropped, so all callers see one schema per class.
            MessageSchema putIfAbsent = this.schemas.putIfAbsent(messageType, schema);
            return putIfAbsent != null ? putIfAbsent : schema;
        }
        return schema;
    }
}
