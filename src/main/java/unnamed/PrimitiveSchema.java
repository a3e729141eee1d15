/*
 * Schema for a single primitive type, reachable only under the "primitive" tag that the
 * constructor registers; it reports zero elements and serves the primitive descriptor as its
 * default type.
 */
package unnamed;

public final class PrimitiveSchema extends BaseSchema
{
    public final PrimitiveDescriptor primitiveType;
    
    @Override
    public int getCount(SerialTypeDescriptor descriptor) {
        return 0;
    }

    @Override
    public Descriptor getNamedType(final String name) {
        if ("primitive".equals(name)) {
            return this.primitiveType;
        }
        // Any other name goes to MultiPurposeHandler.throwIllegalArgument; the null below is
        // returned only if that call comes back.
        MultiPurposeHandler.throwIllegalArgument("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    public PrimitiveSchema(final SchemaType schemaType, final PrimitiveDescriptor primitiveType) {
        super(schemaType);
        this.primitiveType = primitiveType;
        this.tags.add("primitive");
    }

    @Override
    public Descriptor getDefaultType() {
        return this.primitiveType;
    }
}
