package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beeps when a code is read, once a screen has enabled it.
 */
public final class BeepManager {
    public final Context context;
    public boolean enabled;

    public BeepManager(Context context) {
        this.context = context;
    }

    public void onScanned() {
        if (enabled) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
