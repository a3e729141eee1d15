/*
 * Runs one of five static I2 methods on a stored target, chosen by a byte code that is fixed at
 * construction.
 */
package unnamed;

import com.ironsource.I2;

public final class ActionRunnable4 implements Runnable {
    public final byte code;
    public final I2 target;
    public ActionRunnable4(I2 target, byte code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 each pick one call, and any other byte, including negative values, falls
        // through to U.
        switch (this.code) {
        case 0:
            I2.T(this.target);
            break;
        case 1:
            I2.O(this.target);
            break;
        case 2:
            I2.S(this.target);
            break;
        case 3:
            I2.P(this.target);
            break;
        default:
            I2.U(this.target);
        }

    }
}
