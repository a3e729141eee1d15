package unnamed;

import android.media.LoudnessCodecController;

/** Loudness updates for the codecs a holder tracks; the parameters are applied as the framework gives them. */
public final class CodecControllerListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final MultiTypeHolder holder;

    public CodecControllerListener(MultiTypeHolder holder) {
        this.holder = holder;
    }
}
