/*
 * Stands in for a serializer that cannot encode, decode or describe a type: all three throw
 * `IllegalStateException`. It still reports its single element serializer as its child and an
 * empty type-parameter list.
 */
package unnamed;

public final class UnsupportedSerializer implements GeneratedSerializer {

    public final DefaultHook elementSerializer;

    public UnsupportedSerializer(DefaultHook elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(FieldWriter fieldWriter, Object value) {
        throw new IllegalStateException("unsupported");
    }

    @Override // unnamed.GeneratedSerializer
    public final DefaultHook[] childSerializers() {
        return new DefaultHook[]{this.elementSerializer};
    }

    @Override // unnamed.GeneratedSerializer
    public final DefaultHook[] typeParametersSerializers() {
        return CommonValues.emptySerializers;
    }
}
