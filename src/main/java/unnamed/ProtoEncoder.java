/*
 * Pairs a fixed-size byte array with a CodedOutputStream that writes straight into it; writing
 * more than size bytes fails.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

public final class ProtoEncoder {
    public final byte[] buffer;
    public final CodedOutputStream output;

    public ProtoEncoder(int size) {
        byte[] bytes = new byte[size];
        this.buffer = bytes;
        this.output = CodedOutputStream.newInstance(bytes);
    }
}
