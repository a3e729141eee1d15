/*
 * Corner size that scales with the shorter side of the given bounds, so the same instance suits
 * shapes of any size. Equality and hashing use only the ratio.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ProportionalCornerSize implements CornerSizeSource {
    public final float ratio;

    public ProportionalCornerSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final float resolveSize(RectF bounds) {
        // For a 200 by 100 rect and a ratio of 0.5, the shorter side is 100 and the result is 50.
        return Math.min(bounds.width(), bounds.height()) * this.ratio;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof ProportionalCornerSize && this.ratio == ((ProportionalCornerSize) o).ratio);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
