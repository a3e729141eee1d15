/*
 * Declares a single lookup that turns a Uri into a DataFetcher.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver {
    DataFetcher fetch(Uri uri);
}
