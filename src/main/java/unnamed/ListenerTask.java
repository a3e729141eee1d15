/*
 * Task holding one listener; its overridden a() hook only calls v() on that listener.
 */
package unnamed;

public final class ListenerTask extends com.ironsource.environment.thread.a {
    public final com.ironsource.y3 listener;

    public ListenerTask(com.ironsource.y3 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void a() {
        listener.v();
    }

}
