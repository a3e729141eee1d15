/*
 * Resolves a Uri into a Glide DataFetcher that loads its contents.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriResolver {
    DataFetcher fetch(Uri uri);
}
