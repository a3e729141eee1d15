package unnamed;

/**
 * A generated protobuf-lite message whose dynamicMethod takes its own kind as the argument; it is
 * a GeneratedMessage2 and answers that class's calls through it.
 */
public abstract class Delegate extends GeneratedMessage2 {
    public abstract Object dynamicMethod(int method, Delegate argument);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        return dynamicMethod(method, (Delegate) arg);
    }
}
