package unnamed;

/** The binder side of IClearcut: its first call code. */
public final class ClearcutStub {
    public static final int marker = android.os.IBinder.FIRST_CALL_TRANSACTION;

    private ClearcutStub() {
    }
}
