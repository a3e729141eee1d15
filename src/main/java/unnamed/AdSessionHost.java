package unnamed;

/** Keeps the active ad session; its dispatcher runs the session's start steps. */
public class AdSessionHost {
    public AdSession activeSession;
    public final Dispatcher dispatcher;
    public final Object config;

    public interface Dispatcher {
        void dispatch(Runnable task);
    }

    public AdSessionHost(Dispatcher dispatcher, Object config) {
        this.dispatcher = dispatcher;
        this.config = config;
    }
}
