/*
 * Under the Session2's lock, either closes the session with its stored close request when its
 * state is 5, or installs a release completer; execute demands that no completer is set yet and
 * returns a label naming the session.
 */
package unnamed;

public final class SessionReleaseCallback implements TaskExecutor2 {
    public final Session2 session;

    public SessionReleaseCallback(Session2 session) {
        this.session = session;
    }

    public void releaseIfIdle() {
        Session2 session0 = session;
        synchronized (session0.lock) {
            if (session0.state == 5) {
                session0.closeWith(session0.closeRequest);
            }
        }
    }

    @Override
    public Object execute(final FutureCompleter completer) {
        Session2 session0 = session;
        synchronized (session0.lock) {
            Preconditions3.checkState("Release completer expected to be null", session0.releaseCompleter == null);
            // 把这个callback设上
            session0.releaseCompleter = completer;
            return "Release[session=" + session0 + "]";
        }
    }
}
