/*
 * Serializes and deserializes JSON element values. On write it passes the encoder to
 * JsonHelpers.asJsonEncoder, then hands the value to the primitive, object or array serializer
 * according to its runtime type. On read it returns the element produced by the JSON decoder's
 * decodeElement.
 */
package unnamed;

public final class JsonElementSerializer implements DefaultHook {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * Shared descriptor under the JsonElement serial name, returned by getDescriptor.
     */
    public static final SerialDescriptorImpl descriptor = AppLogger.buildDescriptor("kotlinx.serialization.json.JsonElement", SingletonHolder.kind, new SerialTypeDescriptor[0], DescriptorBuilders.jsonElement);

    @Override
    public final void serialize(FieldWriter encoder, Object obj) {
        Descriptor value = (Descriptor) obj;
        // Calling getClass on a null value throws NullPointerException, so null is rejected before
        // any writing starts.
        value.getClass();
        JsonHelpers.asJsonEncoder(encoder);
        if (value instanceof PrimitiveDescriptor) {
            encoder.writeField(PrimitiveSerializer.INSTANCE, value);
            return;
        }
        if (value instanceof ObjectDescriptor) {
            encoder.writeField(ObjectSerializer.INSTANCE, value);
            return;
        }
        // A value of none of the three checked types falls through and nothing is written.
        if (value instanceof ArrayDescriptor) {
            encoder.writeField(ArraySerializer.INSTANCE, value);
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return JsonHelpers.asJsonDecoder(decoder).decodeElement();
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return descriptor;
    }
}
