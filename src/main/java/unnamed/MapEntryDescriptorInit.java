/*
 * Schema-building callback for a two-field entry. Given a SchemaBuilder, it adds a field from the
 * key descriptor and then one from the value descriptor. The fields are named key and value when
 * kind is 0, and first and second for any other kind. It always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class MapEntryDescriptorInit extends LazyLambda implements UnaryFunction {
    public final byte kind;
    public final DefaultHook keyDescriptor;
    public final DefaultHook valueDescriptor;

    public MapEntryDescriptorInit(DefaultHook defaultHook, DefaultHook defaultHook2, byte b) {
        super(1);
        this.kind = b;
        this.keyDescriptor = defaultHook;
        this.valueDescriptor = defaultHook2;
    }

    @Override
    public final Object invoke(Object buildClosure) {
        switch (this.kind) {
            case 0:
                SchemaBuilder.addField((SchemaBuilder) buildClosure, "key", this.keyDescriptor.getDescriptor());
                SchemaBuilder.addField((SchemaBuilder) buildClosure, "value", this.valueDescriptor.getDescriptor());
                return UnitValue.INSTANCE;
            default:
                SchemaBuilder.addField((SchemaBuilder) buildClosure, "first", this.keyDescriptor.getDescriptor());
                SchemaBuilder.addField((SchemaBuilder) buildClosure, "second", this.valueDescriptor.getDescriptor());
                return UnitValue.INSTANCE;
        }
    }
}
