package unnamed;

/** The protobuf runtime in use: 0 is the lite runtime (there is no full runtime here). */
public final class ProtoRuntime {
    public static final int marker = 0;

    private ProtoRuntime() {
    }
}
