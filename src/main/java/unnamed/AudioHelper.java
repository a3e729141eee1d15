package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** The audio manager, fetched once. */
public final class AudioHelper {
    private static AudioManager audioManager;

    private AudioHelper() {
    }

    public static synchronized AudioManager getAudioManager(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }
}
