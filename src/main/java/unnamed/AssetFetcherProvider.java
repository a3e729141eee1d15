package unnamed;

import android.content.res.AssetManager;

/** Makes the fetcher that opens one asset file for the image loader. */
public interface AssetFetcherProvider {
    ResourceFetcher buildFetcher(AssetManager assetManager, String assetPath);
}
