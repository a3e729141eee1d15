/*
 * Creates a LoudnessCodecController for an audio session; the two factories differ only in the
 * executor that runs the callback.
 */
package unnamed;

import android.media.LoudnessCodecController;

public abstract class LoudnessCodecFactory {
  public static LoudnessCodecController createDefaultController(int sessionId, LoudnessCallback callback) {
    return LoudnessCodecController.create(sessionId, DefaultExecutor.INSTANCE, callback);
  }

  public static LoudnessCodecController createAlternateController(int sessionId, LoudnessCallback callback) {
    return LoudnessCodecController.create(sessionId, AlternateExecutor.INSTANCE, callback);
  }
}
