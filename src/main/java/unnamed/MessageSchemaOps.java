package unnamed;

import java.io.IOException;

public interface MessageSchemaOps {

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, Object other);

    void writeTo(Object message, CodedInputStream input, ExtensionRegistry2 registry) throws IOException;

    GeneratedMessage4 newUnknownFieldSet();

    void mergeUnknownFields(Object message, AdHolder holder);

    boolean equalsUnknownFields(GeneratedMessage4 first, GeneratedMessage4 second);

    int getSerializedSize(GeneratedMessage4 message);

    int getUnknownSize(GeneratedMessage4 message);
}
