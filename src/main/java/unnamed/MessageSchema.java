package unnamed;

import java.io.IOException;

/** Parses one kind of message from bytes into an instance, and makes new instances. */
public interface MessageSchema {
    void parseInto(Object target, byte[] data, int from, int to, TaskSlot context) throws IOException;

    ProtoMessage newInstance();

    void makeImmutable(Object message);
}
