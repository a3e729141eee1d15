/*
 * Final BaseSourceWrapper that hands the wrapped SourceDelegate straight to its parent
 * constructor.
 */
package unnamed;

public final class WrappingSource extends BaseSourceWrapper {
    public WrappingSource(SourceDelegate wrapped) {
        super(wrapped);
    }
}
