package unnamed;

import android.hardware.camera2.CaptureResult;

/** What one camera capture reported: its tags, the raw result, time and focus/white balance/exposure states. */
public interface CameraCaptureInfo {
    CaptureTags getTags();

    CaptureResult getCaptureResult();

    long getTimestamp();

    FocusState getAfState();

    WhiteBalanceState getAwbState();

    ExposureState getAeState();
}
