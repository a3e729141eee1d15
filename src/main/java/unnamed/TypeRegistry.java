/*
 * An abstract base whose static initializer creates an EncoderRegistry and registers both this
 * class and TypeRegistryImpl against DefaultEncoder.INSTANCE.
 */
package unnamed;

public abstract class TypeRegistry {
    public static final int TYPE_ID = 0;

    static {
        // Runs once, when the class is first initialized.
        EncoderRegistry registry = new EncoderRegistry();
        registry.register(TypeRegistry.class, DefaultEncoder.INSTANCE);
        registry.register(TypeRegistryImpl.class, DefaultEncoder.INSTANCE);
    }
}
