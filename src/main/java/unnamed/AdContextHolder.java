package unnamed;

/**
 * Holds the ad components' context state; read and set under lock.
 */
public final class AdContextHolder {
    public final Object lock = new Object();
    public ContextState state;
}
