package unnamed;

/** A connection to an ads service: the service interface it got. */
public final class AdServiceBinder {
    public final Object service;

    public AdServiceBinder(Object service) {
        this.service = service;
    }
}
