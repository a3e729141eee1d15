package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashModeCallback implements CaptureResultCallback {
    public final FlashController session;

    public FlashModeCallback(FlashController session) {
        this.session = session;
    }

    @Override // unnamed.CaptureResultCallback
    public final boolean onCaptureResult(TotalCaptureResult captureResult) {
        FlashController session = this.session;
        if (session.pendingCompleter != null) {
            Integer num = captureResult.getRequest().get(CaptureRequest.FLASH_MODE);
            if ((num != null && num.intValue() == 2) == session.torchEnabled) {
                session.pendingCompleter.complete(null);
                session.pendingCompleter = null;
            }
        }
        return false;
    }
}
