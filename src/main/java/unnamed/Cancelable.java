package unnamed;

/** Work waiting for an ad request that can be called off. */
public interface Cancelable {
    void cancel();
}
