/*
 * Runnable whose byte type chooses which static method of com.ironsource.lifecycle.b is called
 * with the stored lifecycle object.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {
    public final byte type;
    public final com.ironsource.lifecycle.b lifecycle;

    public LifecycleRunnable(com.ironsource.lifecycle.b lifecycle, byte type) {
        this.type = type;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        // Types 0 to 3 call a, b, c and e; every other value, including negatives, calls d.
        switch (this.type) {
            case 0:
                com.ironsource.lifecycle.b.a(this.lifecycle);
                break;
            case 1:
                com.ironsource.lifecycle.b.b(this.lifecycle);
                break;
            case 2:
                com.ironsource.lifecycle.b.c(this.lifecycle);
                break;
            case 3:
                com.ironsource.lifecycle.b.e(this.lifecycle);
                break;
            default:
                com.ironsource.lifecycle.b.d(this.lifecycle);
                break;
        }
    }
}
