package unnamed;

/** Gives the schema of the message types it supports. */
public interface SchemaInfoSource {
    boolean supportsType(Class cls);

    RawMessageInfo getAdapter(Class cls);
}
