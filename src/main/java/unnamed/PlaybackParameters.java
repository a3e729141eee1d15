/*
 * Immutable pair of positive playback speed and pitch, with a default of 1.0 for both, value
 * equality and a rounded speed key.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    static {
        PlayerUtil.fieldKey(0);
        PlayerUtil.fieldKey(1);
    }

    public final float speed;

    public final float pitch;

    public final int speedKey;

    public PlaybackParameters(float speed, float pitch) {
        // Rejects zero, negatives and NaN, since NaN > 0 is false.
        Preconditions2.checkArgument(speed > 0);
        Preconditions2.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        // Speed in thousandths, rounded: 1.5 gives 1500 and 0.3333 gives 333.
        speedKey = Math.round(speed * 1000);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaybackParameters that = (PlaybackParameters) obj;
        return speed == that.speed && pitch == that.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // For positive, non-NaN floats the raw bits match exactly when the values compare equal,
        // keeping hashCode consistent with equals.
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public String toString() {
        // Locale.US fixes the decimal point, so a speed of 1.0 prints as 1.00.
        return String.format(Locale.US,
                "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
