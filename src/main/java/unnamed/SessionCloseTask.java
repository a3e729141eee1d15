/*
 * Deferred close-path work for a capture session. Kind 0 reports onSessionFinished. Any other kind
 * removes the session from the repository's created and closing sets, finishes the close and then
 * reports onClosed.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class SessionCloseTask implements Runnable {
   public final byte kind;

   public final SyncCaptureSessionBase session;
   public final SyncCaptureSessionBase other;

   public SessionCloseTask(SyncCaptureSessionBase session, SyncCaptureSessionBase other, byte kind) {
      this.kind = kind;
      this.session = session;
      this.other = other;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         SyncCaptureSessionBase session = this.session;
         SyncCaptureSessionBase other = this.other;
         // A null state callback fails here with NullPointerException rather than inside the
         // callback call.
         Objects.requireNonNull(session.stateCallback);
         session.stateCallback.onSessionFinished(other);
         return;
      }
      default: {
         SyncCaptureSessionBase session = this.session;
         SyncCaptureSessionBase other = this.other;
         SessionRepository repository = session.sessionRepository;
         // Both removals happen under the repository lock, so other holders of that lock see them
         // together.
         synchronized(repository.lock) {
            ((LinkedHashSet)repository.createdSessions).remove(session);
            ((LinkedHashSet)repository.closingSessions).remove(session);
         }
         session.finishClose(other);
         // onClosed is sent only when a capture session is configured; otherwise a warning is
         // logged and no callback fires.
         if (session.captureSession != null) {
            Objects.requireNonNull(session.stateCallback);
            session.stateCallback.onClosed(other);
         } else {
            CameraLog.warn("SyncCaptureSessionBase",
                  "[" + session
                  + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
         }
         return;
      }
      }
   }
}
