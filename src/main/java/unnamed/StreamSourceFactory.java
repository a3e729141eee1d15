package unnamed;

/** Makes a new media data source. */
public interface StreamSourceFactory {
    StreamSource createDataSource();
}
