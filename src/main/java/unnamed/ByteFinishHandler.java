package unnamed;

public final class ByteFinishHandler implements ObjectFunction {
    public final byte variant;
    public final PayloadHandler target;

    @Override
    public final Object apply(Object obj) {
        if (this.variant != 0) {
            this.target.handle(new ActionToken((byte) 9), (byte[]) obj, true);
            return null;
        }
        this.target.handle(new ActionToken((byte) 9), (byte[]) obj, false);
        return null;
    }

    public ByteFinishHandler(PayloadHandler owner, byte b) {
        this.variant = b;
        this.target = owner;
    }
}
