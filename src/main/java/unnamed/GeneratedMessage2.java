package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated (lite) protocol messages. Each message answers numbered method requests
 * (dynamicMethod): 3 its field layout (RawMessageInfo), 4 a new instance, 5 a new builder. Parsing
 * reads the wire format field by field; the layouts of these messages are hidden (their field info
 * is empty), so every field read is one the message does not know and is skipped.
 */
public abstract class GeneratedMessage2 {
    public static final int METHOD_BUILD_MESSAGE_INFO = 3;
    public static final int METHOD_NEW_MUTABLE_INSTANCE = 4;
    public static final int METHOD_NEW_BUILDER = 5;

    private static final Map<Class<?>, GeneratedMessage2> defaultInstances = new java.util.concurrent.ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, GeneratedMessage2 arg);

    public static void registerDefaultInstance(Class<?> type, GeneratedMessage2 instance) {
        defaultInstances.put(type, instance);
    }

    public static GeneratedMessage2 getDefaultInstance(Class<?> type) {
        return defaultInstances.get(type);
    }

    public final Object newBuilderInstance() {
        return dynamicMethod(METHOD_NEW_BUILDER, null);
    }

    public final Object createBuilder() {
        return dynamicMethod(METHOD_NEW_BUILDER, null);
    }

    public final RawMessageInfo getMessageInfo() {
        return (RawMessageInfo) dynamicMethod(METHOD_BUILD_MESSAGE_INFO, null);
    }

    /**
     * The message in wire format. The layouts of these messages are hidden (their field info is
     * empty), so a message writes no fields unless it knows its own layout and overrides this.
     */
    public byte[] toByteArray() {
        return new byte[0];
    }

    /** The serialized form of the message (toByteArray) as a ByteString. */
    public final ByteString toByteData() {
        return ByteString.copyFrom(toByteArray());
    }

    /** True once every required field is set; these messages declare none. */
    public final boolean isInitialized() {
        return true;
    }

    public static GeneratedMessage2 parsePartialFrom(GeneratedMessage2 defaultInstance, byte[] data, int length, ExtensionRegistry3 registry) throws ProtocolBufferException {
        registry.getClass();
        GeneratedMessage2 message = (GeneratedMessage2) defaultInstance.dynamicMethod(METHOD_NEW_MUTABLE_INSTANCE, null);
        try {
            CodedInputStream input = CodedInputStream.newInstance(length == data.length ? data : Arrays.copyOf(data, length));
            int tag;
            while ((tag = input.readTag()) != 0) {
                if (!input.skipField(tag)) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new ProtocolBufferException(e.getMessage());
        }
        return message;
    }

    public static GeneratedMessage2 parseBytes(GeneratedMessage2 defaultInstance, byte[] data, ExtensionRegistry3 registry) throws ProtocolBufferException {
        return checkMessageInitialized(parsePartialFrom(defaultInstance, data, data.length, registry));
    }

    public static GeneratedMessage2 parseFrom(GeneratedMessage2 defaultInstance, ByteString data, ExtensionRegistry3 registry) {
        byte[] bytes = data.toByteArray();
        try {
            return parseBytes(defaultInstance, bytes, registry);
        } catch (ProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static GeneratedMessage2 checkMessageInitialized(GeneratedMessage2 message) throws ProtocolBufferException {
        if (message != null && !message.isInitialized()) {
            throw new ProtocolBufferException("Message was missing required fields.");
        }
        return message;
    }

    /** Builds a message by copying the default instance on the first change. */
    public static class Builder {
        public final GeneratedMessage2 defaultInstance;
        public GeneratedMessage2 instance;

        public Builder(GeneratedMessage2 defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (GeneratedMessage2) defaultInstance.dynamicMethod(METHOD_NEW_MUTABLE_INSTANCE, null);
        }

        public GeneratedMessage2 build() {
            return instance;
        }
    }
}
