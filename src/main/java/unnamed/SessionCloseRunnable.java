/*
 * Runs one of two close notifications for a pair of capture sessions, selected by tag. Tag 0
 * passes a closed notice to the first session's callback. Any other tag removes the closing
 * session from its owner's tracking sets, handles the close and then reports onClosed.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class SessionCloseRunnable implements Runnable {

    public final CaptureSession first;
    public final CaptureSession second;
    public final byte tag;

    public SessionCloseRunnable(CaptureSession first, CaptureSession second, byte b) {
        this.tag = b;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                CaptureSession session = this.first;
                CaptureSession otherSession = this.second;
                // A missing callback throws NullPointerException instead of being silently
                // skipped.
                Objects.requireNonNull(session.callback);
                session.callback.notifyClosed(otherSession);
                return;
            default:
                CaptureSession closingSession = this.first;
                CaptureSession peerSession = this.second;
                CompressFileViews compressFileViews = closingSession.owner;
                // Removal from both sets happens under the owner's lock, so other code holding
                // that lock sees both sets change together.
                synchronized (compressFileViews.lock) {
                    ((LinkedHashSet) compressFileViews.active).remove(closingSession);
                    ((LinkedHashSet) compressFileViews.pending).remove(closingSession);
                }
                closingSession.handleClosed(peerSession);
                // onClosed is reported only when a capture session exists; otherwise a warning is
                // logged instead.
                if (closingSession.captureSession != null) {
                    Objects.requireNonNull(closingSession.callback);
                    closingSession.callback.onClosed(peerSession);
                    return;
                }
                PremiumGate.warn("SyncCaptureSessionBase", "[" + closingSession + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
                return;
        }
    }
}
