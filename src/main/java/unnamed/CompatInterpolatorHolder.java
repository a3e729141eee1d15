/*
 * Chooses an AnimationStep implementation by platform level: from API 30 it wraps an animation
 * built by AnimationUtils2, below that a LegacyInterpolator takes the raw arguments.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class CompatInterpolatorHolder {
    public AnimationStep impl;

    public CompatInterpolatorHolder(int i, Interpolator interpolator, long j) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30Interpolator(AnimationUtils2.createAnimation(i, interpolator, j));
        } else {
            this.impl = new LegacyInterpolator(i, interpolator, j);
        }
    }
}
