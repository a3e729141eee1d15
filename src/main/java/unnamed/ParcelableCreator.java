/*
 * Builds Parcelable objects from a Parcel, and the type byte fixed at construction picks the class
 * for both createFromParcel and newArray. Types 16, 0 and 1 hand the parcel to the target class's
 * own constructor. The other types read a tagged field stream: validateObjectHeader gives the end
 * position, each loop pass reads an int header, and the char cast of that header picks the field.
 * The whole header then goes to the matching AppIconLoader reader, unknown ids are skipped, and
 * end is passed to ensureAtEnd. writeToParcel writes a UserAttribute with the field numbers that
 * type 6 reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target class. Any value other than 0 to 7 or 16 falls to the BillingRequest
     * branch in both switch statements.
     */
    public final byte type;


    public ParcelableCreator(byte type) {
        this.type = type;
    }

    /**
     * Writes attribute as one tagged object. beginObject returns the start position that
     * finishObject needs, so every field write must sit between those two calls. Plain numbers get
     * an explicit header with a size of 4 or 8 before the raw value, and strings go through
     * writeString with their field number.
     */
    public static void writeToParcel(UserAttribute attribute, Parcel parcel) {
        int start = Executors2.beginObject(20293, parcel);
        // The declared size of 4 must match the single int written right after it, or the reader's
        // field boundaries shift.
        Executors2.writeHeader(parcel, 1, 4);
        parcel.writeInt(attribute.versionCode);
        Executors2.writeString(parcel, 2, attribute.name);
        long timestamp = attribute.timestamp;
        Executors2.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        Long longValue = attribute.longValue;
        // The Long and the Double are optional. When one is null, no header is written for it at
        // all, so the type 6 reader keeps its null default for that field.
        if (longValue != null) {
            Executors2.writeHeader(parcel, 4, 8);
            parcel.writeLong(longValue.longValue());
        }
        Executors2.writeString(parcel, 6, attribute.textValue);
        Executors2.writeString(parcel, 7, attribute.source);
        Double doubleValue = attribute.doubleValue;
        if (doubleValue != null) {
            Executors2.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        Executors2.finishObject(start, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every tagged case loops while the position is below end. If the same field id appears
        // twice, the later value overwrites the earlier one, and a field that never appears keeps
        // the default declared at the top of its case.
        switch (this.type) {
            case 16:
                return new PluginLiteInfo(parcel);
            case 0:
                return new ParcelRecord(parcel);
            case 1:
                return new ParcelMessage(parcel);
            case 2: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                String name = null;
                long timestamp = 0;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits as the field id. For example, a
                    // header of 0x00080002 gives 2 and is read as the timestamp, and the full
                    // header is still passed to the reader.
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                // Ids other than 1, 2 and 3 go to skipField rather than failing,
                                // and decoding continues with the next header.
                                AppIconLoader.skipField(header, parcel);
                            } else {
                                count = AppIconLoader.readInt(header, parcel);
                            }
                        } else {
                            timestamp = AppIconLoader.readLong(header, parcel);
                        }
                    } else {
                        name = AppIconLoader.readString(header, parcel);
                    }
                }
                // Runs once the loop stops. The loop test only checks for a position below end, so
                // a reader that moved past end also ends the loop and then reaches this call.
                AppIconLoader.ensureAtEnd(end, parcel);
                return new NamedTimestamp(name, timestamp, count);
            }
            case 3: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                String name = null;
                String origin = null;
                // Fields 1 to 7 map in order to the constructor arguments id, data, name, params,
                // eventType, timestamp and origin. The numbers default to 0 and the others to
                // null.
                long id = 0;
                Bundle params = null;
                int eventType = 0;
                byte[] data = null;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 2:
                            data = AppIconLoader.readByteArray(header, parcel);
                            continue;
                        case 3:
                            name = AppIconLoader.readString(header, parcel);
                            continue;
                        case 4:
                            params = AppIconLoader.readBundle(header, parcel);
                            continue;
                        case 5:
                            eventType = AppIconLoader.readInt(header, parcel);
                            continue;
                        case 6:
                            timestamp = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 7:
                            origin = AppIconLoader.readString(header, parcel);
                            continue;
                        default:
                            AppIconLoader.skipField(header, parcel);
                            continue;
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                return new EventPayload(id, data, name, params, eventType, timestamp, origin);
            }
            case 4: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                // values stays null when field 1 is absent, so ValueListHolder can receive null
                // rather than an empty list.
                ArrayList values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppIconLoader.skipField(header, parcel);
                    } else {
                        values = AppIconLoader.readValueList(header, parcel);
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                return new ValueListHolder(values);
            }
            case 5: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                ArrayList payloads = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppIconLoader.skipField(header, parcel);
                    } else {
                        // Each element of the list is rebuilt with EventPayload.CREATOR, so this
                        // branch relies on that creator to decode its items.
                        payloads = AppIconLoader.readTypedList(parcel, header, EventPayload.CREATOR);
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                return new EventPayloadBatch(payloads);
            }
            case 6: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                // Defaults stand for absent fields: 0 for the int and the long, and null for every
                // boxed number and string.
                int versionCode = 0;
                String name = null;
                long timestamp = 0;
                Long longValue = null;
                Float floatValue = null;
                String textValue = null;
                String source = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = AppIconLoader.readInt(header, parcel);
                            continue;
                        case 2:
                            name = AppIconLoader.readString(header, parcel);
                            continue;
                        case 3:
                            timestamp = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 4: {
                            // Optional numbers carry their size in the header. A size of 0 means
                            // null was stored; any other size is passed to checkSize against the
                            // expected 8 bytes before the raw long is read.
                            int size = AppIconLoader.readSize(header, parcel);
                            if (size == 0) {
                                longValue = null;
                                continue;
                            } else {
                                AppIconLoader.checkSize(parcel, size, 8);
                                longValue = parcel.readLong();
                                continue;
                            }
                        }
                        case 5: {
                            int size = AppIconLoader.readSize(header, parcel);
                            if (size == 0) {
                                floatValue = null;
                                continue;
                            } else {
                                // Same pattern as field 4, but with an expected size of 4 bytes
                                // for the float.
                                AppIconLoader.checkSize(parcel, size, 4);
                                floatValue = parcel.readFloat();
                                continue;
                            }
                        }
                        case 6:
                            textValue = AppIconLoader.readString(header, parcel);
                            continue;
                        case 7:
                            source = AppIconLoader.readString(header, parcel);
                            continue;
                        // Field 8 mirrors field 4 with a double. This matches writeToParcel, which
                        // skips the header entirely when the Double is null.
                        case 8: {
                            int size = AppIconLoader.readSize(header, parcel);
                            if (size == 0) {
                                doubleValue = null;
                                continue;
                            } else {
                                AppIconLoader.checkSize(parcel, size, 8);
                                doubleValue = parcel.readDouble();
                                continue;
                            }
                        }
                        default:
                            AppIconLoader.skipField(header, parcel);
                            continue;
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                return new UserAttribute(versionCode, name, timestamp, longValue, floatValue, textValue, source, doubleValue);
            }
            case 7: {
                int end = AppIconLoader.validateObjectHeader(parcel);
                int code = 0;
                int subCode = 0;
                // time starts at -1 rather than 0, so a StatusRecord built from a parcel without
                // field 5 carries -1.
                long time = -1;
                boolean done = false;
                String message = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // The nested tests map ids 1 to 5 onto done, message, code, subCode and time,
                    // in that order.
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        AppIconLoader.skipField(header, parcel);
                                    } else {
                                        time = AppIconLoader.readLong(header, parcel);
                                    }
                                } else {
                                    subCode = AppIconLoader.readInt(header, parcel);
                                }
                            } else {
                                code = AppIconLoader.readInt(header, parcel);
                            }
                        } else {
                            message = AppIconLoader.readString(header, parcel);
                        }
                    } else {
                        done = AppIconLoader.readBoolean(header, parcel);
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                return new StatusRecord(code, subCode, time, message, done);
            }
            default: {
                // Decodes a BillingRequest, and some defaults for absent fields are not zero.
                // field9 and field16 start true, field30 starts at 100, and field11 starts at
                // Integer.MIN_VALUE widened to a long. field25, field26, field31 and field36 start
                // as empty strings, while the other strings start null.
                int end = AppIconLoader.validateObjectHeader(parcel);
                long field6 = 0;
                long field7 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                long field34 = 0;
                long field37 = 0;
                boolean field9 = true;
                boolean field16 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field18 = false;
                boolean field28 = false;
                int field32 = 0;
                int field38 = 0;
                Boolean field21 = null;
                ArrayList field23 = null;
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                int field30 = 100;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field27 = null;
                String field35 = null;
                long field11 = -2147483648;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33 have no case, nor does any id above 38. All
                    // of these go to skipField.
                    switch ((char) header) {
                        case 2:
                            field2 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 3:
                            field3 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 4:
                            field4 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 5:
                            field5 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 6:
                            field6 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 7:
                            field7 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 8:
                            field8 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 9:
                            field9 = AppIconLoader.readBoolean(header, parcel);
                            continue;
                        case 10:
                            field10 = AppIconLoader.readBoolean(header, parcel);
                            continue;
                        case 11:
                            field11 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 12:
                            field12 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 14:
                            field14 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 15:
                            field15 = AppIconLoader.readInt(header, parcel);
                            continue;
                        case 16:
                            field16 = AppIconLoader.readBoolean(header, parcel);
                            continue;
                        case 18:
                            field18 = AppIconLoader.readBoolean(header, parcel);
                            continue;
                        case 21: {
                            // field21 is an optional boolean stored as a 4-byte int. A size of 0
                            // gives null; otherwise any non-zero int gives true, so 2 reads as
                            // true just as 1 does.
                            int size = AppIconLoader.readSize(header, parcel);
                            if (size == 0) {
                                field21 = null;
                                continue;
                            } else {
                                AppIconLoader.checkSize(parcel, size, 4);
                                field21 = parcel.readInt() != 0;
                                continue;
                            }
                        }
                        case 22:
                            field22 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 23:
                            field23 = AppIconLoader.readStringList(header, parcel);
                            continue;
                        case 25:
                            field25 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 26:
                            field26 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 27:
                            field27 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 28:
                            field28 = AppIconLoader.readBoolean(header, parcel);
                            continue;
                        case 29:
                            field29 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 30:
                            field30 = AppIconLoader.readInt(header, parcel);
                            continue;
                        case 31:
                            field31 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 32:
                            field32 = AppIconLoader.readInt(header, parcel);
                            continue;
                        case 34:
                            field34 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 35:
                            field35 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 36:
                            field36 = AppIconLoader.readString(header, parcel);
                            continue;
                        case 37:
                            field37 = AppIconLoader.readLong(header, parcel);
                            continue;
                        case 38:
                            field38 = AppIconLoader.readInt(header, parcel);
                            continue;
                        default:
                            AppIconLoader.skipField(header, parcel);
                            continue;
                    }
                }
                AppIconLoader.ensureAtEnd(end, parcel);
                // Arguments follow ascending field number, so a new field has to be inserted at
                // the matching position both here and in the BillingRequest constructor.
                return new BillingRequest(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field18, field21, field22, field23, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36, field37, field38);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must map each type to the same class as createFromParcel so that arrays and their
        // elements agree. The default again covers every unlisted type.
        switch (this.type) {
            case 16:
                return new PluginLiteInfo[i];
            case 0:
                return new ParcelRecord[i];
            case 1:
                return new ParcelMessage[i];
            case 2:
                return new NamedTimestamp[i];
            case 3:
                return new EventPayload[i];
            case 4:
                return new ValueListHolder[i];
            case 5:
                return new EventPayloadBatch[i];
            case 6:
                return new UserAttribute[i];
            case 7:
                return new StatusRecord[i];
            default:
                return new BillingRequest[i];
        }
    }
}
