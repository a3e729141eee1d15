/*
 * Calls one of two methods on the stored owner when invoked, choosing by the kind byte, and always
 * returns Unit.INSTANCE as a zero-argument callback.
 */
package unnamed;

public final class ActivityCallbackInvoker extends LazyLambda implements Initializer {
    public final byte kind;
    public final androidx.activity.a owner;

    public ActivityCallbackInvoker(androidx.activity.a owner, byte kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        androidx.activity.a owner = this.owner;
        // Kind 1 calls b(). Kind 0 and every other value call c(), so an unknown kind behaves like
        // 0.
        switch (kind) {
            case 0:
                owner.c();
                return unit;
            case 1:
                owner.b();
                return unit;
            default:
                owner.c();
                return unit;
        }
    }
}
