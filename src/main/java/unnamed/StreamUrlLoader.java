package unnamed;

import java.net.URL;

/**
 * Loads java.net.URL models (kind 1) by handing them, as ImageUrl, to the loader registered for
 * ImageUrl to InputStream.
 */
public final class StreamUrlLoader implements ResourceLoaderFactory {
    public final ResourceLoaderFactory urlLoader;
    public final byte kind;

    public StreamUrlLoader(ResourceLoaderFactory urlLoader, byte kind) {
        this.urlLoader = urlLoader;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof URL;
    }

    @Override
    public Object buildLoadData(Object model, int width, int height, Object options) {
        if (urlLoader == null) {
            return null;
        }
        return urlLoader.buildLoadData(new ImageUrl((URL) model), width, height, options);
    }
}
