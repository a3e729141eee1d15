/*
 * Runnable that defers one of four static operations on a z1 target. The operation is picked by a
 * byte code fixed at construction, and run passes the stored target to the matching z1 static
 * method.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable
{
    public final com.applovin.impl.z1 target;
    public final byte action;
    
    public ActionRunnable3(final com.applovin.impl.z1 target, final byte action) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final byte action = this.action;
        final com.applovin.impl.z1 target = this.target;
        // Code 0 calls F, 1 calls D and 2 calls C; any other value, including a negative one,
        // falls to E.
        switch (action) {
            default: {
                com.applovin.impl.z1.E(target);
                break;
            }
            case 2: {
                com.applovin.impl.z1.C(target);
                break;
            }
            case 1: {
                com.applovin.impl.z1.D(target);
                break;
            }
            case 0: {
                com.applovin.impl.z1.F(target);
                break;
            }
        }
    }
}
