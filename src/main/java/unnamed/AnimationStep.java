/*
 * Holds one timed animation step: an id, an optional interpolator and a duration fixed at
 * construction, plus a progress value that callers set and read back through the interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationStep {
    public final int id;
    public final Interpolator interpolator;
    public float progress;
    public final short duration;

    public AnimationStep(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        // Only the low 16 bits of the duration are kept, and they are read back as a signed short,
        // so 40000 reads back as -25536.
        this.duration = (short) ((int) duration);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public float getInterpolatedProgress() {
        float progress = this.progress;
        TimeInterpolator timeInterpolator = this.interpolator;
        // With no interpolator, the raw progress is returned unchanged.
        return timeInterpolator != null ? timeInterpolator.getInterpolation(progress) : progress;
    }
}
