package unnamed;

/** Loads one resource; getDataKey names where the data comes from (0 local, 1 remote, ...). */
public interface ResourceFetcher {
    int getDataKey();

    void cancel();
}
