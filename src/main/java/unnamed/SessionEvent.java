package unnamed;

/** An event about a session, given to the consumer registered for it. */
public final class SessionEvent {
    public final SessionHolder holder;

    public SessionEvent(SessionHolder holder) {
        this.holder = holder;
    }
}
