/*
 * Passes a stored Initializer to one of five static routines in the ironsource and vungle
 * packages, chosen by a byte code set at construction.
 */
package unnamed;

import com.ironsource.A;

public final class CodeRunnable implements Runnable {
    public final byte code;
    public final Initializer target;
    public CodeRunnable(Initializer target, byte code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 map to fixed calls, and every other byte value goes to the vungle util y.b
        // call.
        switch (this.code) {
        case 0:
            A.m(this.target);
            break;
        case 1:
            com.ironsource.gg.e(this.target);
            break;
        case 2:
            com.ironsource.gg.c(this.target);
            break;
        case 3:
            com.ironsource.wb.g(this.target);
            break;
        default:
            com.vungle.ads.internal.util.y.b(this.target);
        }

    }
}
