/*
 * Serializes unsigned shorts as an inline value named kotlin.UShort over the plain short
 * serializer, unwrapping and wrapping the raw 16-bit value held in UShortValue.
 */
package unnamed;

public final class UShortSerializer implements DefaultHook {
    public static final UShortSerializer INSTANCE = new UShortSerializer();

    public static final InlineValueDescriptor DESCRIPTOR = VersionUtils.inlinePrimitiveDescriptor(ShortSerializer.INSTANCE, "kotlin.UShort");

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        short s = decoder.decodeInline(DESCRIPTOR).decodeShort();
        return new UShortValue(s);
    }

    @Override
    public void serialize(FieldWriter encoder, Object obj) {
        // The bits are written unchanged, so a UShort of 65535 goes out as the signed short -1 and
        // decodes back to 65535.
        short b = ((UShortValue) obj).data;
        encoder.forNested(DESCRIPTOR).writeInt16(b);
    }
}
