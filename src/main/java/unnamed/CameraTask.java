package unnamed;

/** Kind 16: refreshes the camera session's config on its executor, then completes the completer. */
public final class CameraTask implements Runnable {
    public final CameraSession session;
    public final FutureCompleter completer;
    public final byte kind;

    public CameraTask(CameraSession session, FutureCompleter completer, byte kind) {
        this.session = session;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            session.refresh();
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
