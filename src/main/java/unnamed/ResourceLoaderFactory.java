package unnamed;

/** Loads the data of one kind of model (a URL, a URI, an asset ...) for the image loader. */
public interface ResourceLoaderFactory {
    /** Whether this loader takes this model. */
    boolean handles(Object model);

    /** What to fetch for model at this size, or null when nothing can be loaded. */
    Object buildLoadData(Object model, int width, int height, Object options);
}
