/*
 * Wraps a corner measure in an OffsetCornerMeasure carrying the fixed amount, but passes
 * RelativeCornerSize inputs through unchanged.
 */
package unnamed;

public final class AmountTransform implements CornerTransform {
    public final float amount;

    public AmountTransform(float cornerSize) {
        this.amount = cornerSize;
    }

    @Override
    public final CornerMeasure transform(CornerMeasure input) {
        return input instanceof RelativeCornerSize ? input : new OffsetCornerMeasure(this.amount, input);
    }
}
