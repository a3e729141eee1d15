package unnamed;

/** Makes the serializer for a configured type. */
public interface HookFactory {
    Object invoke(ConfigHolder configHolder);
}
