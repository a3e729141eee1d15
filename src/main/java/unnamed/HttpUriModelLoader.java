package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriModelLoader implements ResourceLoaderFactory {
    public final ResourceLoaderFactory delegate;
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));

    public HttpUriModelLoader(ResourceLoaderFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(Object uri) {
        return SUPPORTED_SCHEMES.contains(((Uri) uri).getScheme());
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        UrlModel urlModel = new UrlModel(uri.toString());
        return delegate.buildLoadData(urlModel, width, height, options);
    }

}
