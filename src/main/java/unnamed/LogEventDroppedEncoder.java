/*
 * Stateless encoder that writes a LogSourceMetrics object as two fields: its log source tagged as
 * protobuf field 1 and its dropped-event data tagged as field 2. The shared INSTANCE and both
 * descriptors are built once in the static block.
 */
package unnamed;

import java.io.IOException;

public final class LogEventDroppedEncoder implements ObjectEncoder
{
    public static final LogEventDroppedEncoder INSTANCE;
    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
    
    static {
        INSTANCE = new LogEventDroppedEncoder();
        LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", MessageFormatter.unmodifiableCopy(MessageFormatter.singletonHashMap(Protobuf.class, new ProtobufTag(1))));
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", MessageFormatter.unmodifiableCopy(MessageFormatter.singletonHashMap(Protobuf.class, new ProtobufTag(2))));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts fail if the caller passes other types. Fields are added in tag order.
        final LogSourceMetrics metrics = (LogSourceMetrics)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        objectEncoderContext.add(LogEventDroppedEncoder.LOG_SOURCE_DESCRIPTOR, metrics.logSource);
        objectEncoderContext.add(LogEventDroppedEncoder.LOG_EVENT_DROPPED_DESCRIPTOR, metrics.logEventDropped);
    }
}
