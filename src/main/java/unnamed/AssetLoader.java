package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;

/**
 * Loads file:///android_asset/... URIs for the image loader through the fetcher its provider
 * makes.
 */
public final class AssetLoader implements ResourceLoaderFactory {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final AssetManager assetManager;
    public final AssetFetcherProvider fetcherProvider;
    public final byte kind;

    public AssetLoader(AssetManager assetManager, AssetFetcherProvider fetcherProvider, byte kind) {
        this.assetManager = assetManager;
        this.fetcherProvider = fetcherProvider;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public Object buildLoadData(Object model, int width, int height, Object options) {
        String path = model.toString().substring(ASSET_PREFIX.length());
        return fetcherProvider.buildFetcher(assetManager, path);
    }
}
