package unnamed;

import android.media.AudioAttributes;

/** The audio attributes the output settings are computed for. */
public interface SettingsSource {
    AudioAttributes getAudioAttributes();
}
