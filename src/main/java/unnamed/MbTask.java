/*
 * Runnable that stores an mb target and a kind byte; when run, it passes the target to one of
 * three static mb methods. Kind 0 selects j and kind 1 selects f. Every other kind value, not just
 * 2, reaches h.
 */
package unnamed;

public final class MbTask implements Runnable {

    public final byte kind;

    public final com.ironsource.mb target;

    public MbTask(com.ironsource.mb target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.mb.j(this.target);
                return;
            case 1:
                com.ironsource.mb.f(this.target);
                return;
            default:
                com.ironsource.mb.h(this.target);
                return;
        }
    }
}
