package unnamed;

/** Makes the data source a media period reads from. */
public interface MediaDataSourceFactory {
    MediaDataSource createDataSource();
}
