/*
 * Interpolator with three curves chosen by type: 0 adds a cosine bump to linear motion, 1 is a
 * quintic ease-in, and any other value is a quintic ease-out.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final byte type;

    public EasingInterpolator(byte type) {
        this.type = type;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (type) {
            case 0: {
                double value = input;
                // The added term is zero at inputs 0 and 1, so the curve still runs from 0 to 1.
                return (float) ((1.0 - Math.cos(6.283185307179586 * value)) * 0.06366197818539553 + value);
            }
            case 1:
                return input * input * input * input * input;
            default:
                float t = input - 1.0F;
                return t * t * t * t * t + 1.0F;
        }
    }
}
