/*
 * A Function that builds a new UriObserver on the stored resolver, URI and callback for each call;
 * the input is cast to Uri but does not affect the result.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

public final class ResolverUriFunction implements Function {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;

    public ResolverUriFunction(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = onChange;
    }

    @Override
    public Object apply(Object input) {
        // A non-null input that is not a Uri throws ClassCastException here.
        Uri inputUri = (Uri)input;
        return new UriObserver(this.resolver, this.uri, this.onChange);
    }
}
