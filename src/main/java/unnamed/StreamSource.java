package unnamed;

/** A media data source that can read app-local uris (content, resources, assets) as well as files. */
public interface StreamSource extends MediaDataSource {
}
