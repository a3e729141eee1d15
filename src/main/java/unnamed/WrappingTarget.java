/*
 * Final BaseWrapper that hands the wrapped ProtoBase straight to its parent constructor.
 */
package unnamed;

public final class WrappingTarget extends BaseWrapper {

    public WrappingTarget(ProtoBase beWrapped) {
        super(beWrapped);
    }
}
