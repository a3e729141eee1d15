package unnamed;

/** A listener (target) with the handler its events are posted on; handler may be null. */
public final class HandlerRef {
    public final Object handler;
    public final Object target;

    public HandlerRef(Object handler, Object target) {
        this.handler = handler;
        this.target = target;
    }
}
