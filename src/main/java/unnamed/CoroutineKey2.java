package unnamed;

/** A coroutine context key; the byte tells which element it keys. */
public final class CoroutineKey2 {
    public final byte kind;

    public CoroutineKey2(byte kind) {
        this.kind = kind;
    }
}
