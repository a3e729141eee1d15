package unnamed;

/** A generated message that answers its method requests through invokeMethod. */
public abstract class ProtoBase extends GeneratedMessage2 {
    public abstract Object invokeMethod(int method, ProtoBase other);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        return invokeMethod(method, (ProtoBase) arg);
    }
}
