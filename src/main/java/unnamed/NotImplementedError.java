/*
 * Unchecked Error for operations that are not implemented. The int constructor uses a fixed
 * message, and the others pass their message and cause to Error.
 */
package unnamed;

public final class NotImplementedError extends Error
{
    public NotImplementedError(final int i) {
        super("An operation is not implemented.");
    }
    
    public NotImplementedError(final String s) {
        super(s);
    }
    
    public NotImplementedError(final String s, final Throwable t) {
        super(s, t);
    }
    
    public NotImplementedError(final Throwable t) {
        super(t);
    }
}
