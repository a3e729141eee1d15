/*
 * Computes a level for a time stamp: zero before startTime, then an attack ramp that tops out at
 * 0.5, then a release ramp once releaseStart is reached.
 */
package unnamed;

import androidx.core.math.MathUtils;

/** Timing parameters that map a timestamp to a level between 0 and 1. */
public final class AnimationEnvelope {
  public long startTime;
  public long holdTime;
  public short attackTime;
  public short releaseTime;
  public float sustainLevel;
  public float peakLevel;

  public long releaseStart;
  public float releaseLevel;

  public int releaseDuration;

  public final float getLevelAt(long relativeTime) {
    if (relativeTime < startTime) return 0.0f;

    // A negative releaseStart disables release. For example, releaseStart 1000, duration 400 and
    // releaseLevel 0.8 at time 1200 give 0.5*0.8+0.2 = 0.6.
    if (releaseStart >= 0 && relativeTime >= releaseStart) {
      float elapsed = (float) (relativeTime - releaseStart);
      float progress = MathUtils.clamp(elapsed / releaseDuration, 0.0f, 1.0f);
      return progress * releaseLevel + (1.0f - releaseLevel);
    }

    float elapsed = (float) (relativeTime - startTime);
    // For example, startTime 100, attackTime 200 and time 200 give progress 0.5 and level 0.25.
    float progress = MathUtils.clamp(elapsed / attackTime, 0.0f, 1.0f);
    return progress * 0.5f;
  }
}
