package unnamed;

/** Starts serving a newly attached session, if it is still the host's active one. */
public final class SessionTask implements Runnable {
    public final AdSession session;
    public final AdSessionHost host;
    public final AdSessionHost.Dispatcher dispatcher;
    public final Object config;

    public SessionTask(AdSession session, AdSessionHost host, AdSessionHost.Dispatcher dispatcher, Object config) {
        this.session = session;
        this.host = host;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public void run() {
        synchronized (host) {
            if (host.activeSession != session) {
                return;
            }
        }
        if (!session.started) {
            session.start();
        }
    }
}
