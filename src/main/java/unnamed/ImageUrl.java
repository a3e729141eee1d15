package unnamed;

import java.net.URL;

/** An image's address as the image loader keys it: the URL, kept as its string form. */
public final class ImageUrl {
    public final String url;

    public ImageUrl(URL url) {
        this.url = url.toString();
    }

    public ImageUrl(String url) {
        this.url = url;
    }

    public URL toURL() throws java.net.MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageUrl && ((ImageUrl) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
