package unnamed;

import android.media.AudioAttributes;

/** The audio attributes a playback is routed with. */
public interface AttributesSource {
    AudioAttributes getAudioAttributes();
}
