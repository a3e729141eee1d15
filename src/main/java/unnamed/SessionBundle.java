package unnamed;

public final class SessionBundle
{
    public final SessionConfig config;
    public final MediaEventForwarder listener;
    public final MediaSource session;

    public SessionBundle(final MediaSource session, final SessionConfig config, final MediaEventForwarder listener) {
        this.session = session;
        this.config = config;
        this.listener = listener;
    }
}
