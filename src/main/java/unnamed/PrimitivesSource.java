package unnamed;

/** Gives the mutable config of primitive values it holds. */
public interface PrimitivesSource {
    MutableConfig getPrimitives();
}
