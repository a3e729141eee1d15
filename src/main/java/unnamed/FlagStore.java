package unnamed;

/** Keeps the ad flags; persist writes them out and tells when done. */
public interface FlagStore {
    ListenableTask persist();
}
