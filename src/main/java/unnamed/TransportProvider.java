package unnamed;

/** Gives the serializer for a configured type (made once per class and reused). */
public interface TransportProvider {
    DefaultHook createHandler(ConfigHolder configHolder);
}
