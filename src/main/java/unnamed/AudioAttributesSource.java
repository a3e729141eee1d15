package unnamed;

import android.media.AudioAttributes;

/** The audio attributes the output settings are computed for. */
public interface AudioAttributesSource {
    AudioAttributes getAudioAttributes();
}
