/*
 * Declares the operations a message schema supplies: freezing, field comparison, size computation,
 * merging, writing through a TableAccess, initialization checks and creating unknown-field
 * holders.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema4 {
    void makeImmutable(Object obj);

    boolean hasSameFields(ProtoMessage message, ProtoMessage message2);

    int getSerializedSize(MessageInfo4 messageInfo4);

    int computeSize(ProtoMessage message);

    void mergeFrom(Object obj, Object obj2);

    void writeTo(Object obj, TableAccess protoWriter2) throws IOException;

    boolean isInitialized(Object obj);

    ProtoMessage newUnknownFields();
}
