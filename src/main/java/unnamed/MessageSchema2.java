/*
 * Per-message-type operations for a protobuf-style runtime: comparing two messages, merging from
 * bytes, from a stream or from another message, computing serialized size, writing, checking
 * initialization, clearing, and supplying the default instance.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    boolean sameFields(GeneratedMessage2 first, GeneratedMessage2 second);

    void mergeFromBytes(Object message, byte[] data, int offset, int limit, TaskSlot slot);

    void mergeFromStream(Object message, CodedInputStream input, ExtensionRegistry3 registry) throws IOException;

    int getSerializedSize(GeneratedMessage2 message);

    int getSerializedSizeOf(GeneratedMessage2 message);

    boolean isInitialized(Object message);

    void writeTo(Object message, MultiRoleHolder output) throws IOException;

    GeneratedMessage2 getDefaultInstance();

    void mergeFrom(Object target, Object source);

    void clear(Object message);

}
