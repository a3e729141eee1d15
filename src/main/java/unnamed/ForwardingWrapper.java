/*
 * Final BaseWrapper subclass that adds nothing beyond handing its Delegate to the parent.
 */
package unnamed;

public final class ForwardingWrapper extends BaseWrapper {
    public ForwardingWrapper(Delegate delegate) {
        super(delegate);
    }
}
