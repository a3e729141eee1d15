/*
 * Runnable that defers a call on an s6 target: action 0 calls s6.c, and every other action value
 * calls s6.d, each with the stored target.
 */
package unnamed;

public final class ByteTaskRunnable implements Runnable
{
    public final com.ironsource.s6 target;
    public final byte action;
    
    public ByteTaskRunnable(final com.ironsource.s6 target, final byte action) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final byte action = this.action;
        final com.ironsource.s6 target = this.target;
        switch (action) {
            default: {
                com.ironsource.s6.d(target);
                break;
            }
            case 0: {
                com.ironsource.s6.c(target);
                break;
            }
        }
    }
}
