package unnamed;

import android.media.LoudnessCodecController;

/** Loudness control (API 35) for an audio session, its updates going to the listener on the calling thread's executor. */
public final class LoudnessApi {
    public static LoudnessCodecController create(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, Runnable::run, listener);
    }
}
