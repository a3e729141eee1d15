/*
 * Reads protobuf fields that a message does not declare into its unknown-field set.
 * getUnknownFields swaps the shared default instance for a fresh mutable set the first time it is
 * used. parseField decodes one tag that has already been read, by its wire type, and stores the
 * value under that tag. For groups it recurses, with a depth limit.
 */
package unnamed;

import java.io.IOException;

public final class ProtoUnknownFields {
    public static UnknownFieldSet getUnknownFields(Object obj) {
        UnknownFieldSet unknownFieldSet = ((GeneratedMessage4) obj).unknownFields;
        // The default instance is shared, so a new mutable set with room for 8 entries is stored
        // on the message and written to instead.
        if (unknownFieldSet == UnknownFieldSet.defaultInstance) {
            unknownFieldSet = new UnknownFieldSet(0, new int[8], new Object[8], true);
            ((GeneratedMessage4) obj).unknownFields = unknownFieldSet;
        }
        return unknownFieldSet;
    }

    public static boolean parseField(int i, CodedInputStream codedInputStream, Object obj) throws IOException {
        CodedInputReader codedInputReader = (CodedInputReader) codedInputStream.reader;
        int i2 = codedInputStream.tag;
        // The high bits are the field number and the low 3 bits the wire type. For example, tag 26
        // gives field 3 with type 2, which is length-delimited.
        int i3 = i2 >>> 3;
        int i4 = i2 & 7;
        if (i4 == 0) {
            codedInputStream.expectTag(0);
            ((UnknownFieldSet) obj).storeField(i3 << 3, codedInputReader.readVarint64());
            return true;
        } else if (i4 == 1) {
            codedInputStream.expectTag(1);
            ((UnknownFieldSet) obj).storeField((i3 << 3) | 1, codedInputReader.readFixed64());
            return true;
        } else if (i4 == 2) {
            ByteString3 readBytes = codedInputStream.readBytes();
            ((UnknownFieldSet) obj).storeField((i3 << 3) | 2, readBytes);
            return true;
        } else if (i4 == 3) {
            // Start-group: nested fields are read into a new set until input ends or an end-group
            // tag makes parseField return false. The tag that stopped the loop must then be this
            // field with type 4.
            UnknownFieldSet newInstance = new UnknownFieldSet(0, new int[8], new Object[8], true);
            int i5 = (i3 << 3) | 4;
            int i6 = i + 1;
            // Depth is counted from the caller's i, so reaching 100 throws before any deeper field
            // is read.
            if (i6 >= 100) {
                throw new ProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            do {
            } while (codedInputStream.readTag() != Integer.MAX_VALUE && parseField(i6, codedInputStream, newInstance));
            if (i5 != codedInputStream.tag) {
                throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
            }
            // Freezes the nested set before it is stored in the parent.
            if (newInstance.mutable) {
                newInstance.mutable = false;
            }
            ((UnknownFieldSet) obj).storeField((i3 << 3) | 3, newInstance);
            return true;
        } else if (i4 == 4) {
            // End-group returns false so the enclosing group's loop stops, leaving the tag in
            // place for the match check.
            return false;
        } else {
            if (i4 == 5) {
                codedInputStream.expectTag(5);
                ((UnknownFieldSet) obj).storeField((i3 << 3) | 5, codedInputReader.readFixed32());
                return true;
            }
            // Wire types 6 and 7 are undefined and throw.
            throw ProtocolException.invalidWireType();
        }
    }
}
