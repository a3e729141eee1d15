/*
 * Exception subclass that passes its int and Exception unchanged to BaseNetworkException's
 * constructor.
 */
package unnamed;

public final class WrappedException2 extends BaseNetworkException {
    public WrappedException2(int i, Exception exc) {
        super(i, exc);
    }
}
