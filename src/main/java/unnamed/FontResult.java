package unnamed;

import android.net.Uri;

/**
 * Makes config flags read from one flag source (uri). The two switches are kept as given: whether
 * flag names get a prefix and whether values are cached.
 */
public final class FontResult {
    public final Uri uri;
    public final boolean prefixed;
    public final boolean cached;

    public FontResult(Uri uri, boolean prefixed, boolean cached) {
        this.uri = uri;
        this.prefixed = prefixed;
        this.cached = cached;
    }

    /** A flag named name with its default value. */
    public ConfigFlag flag(String name, boolean defaultValue) {
        return new ConfigFlag(name, defaultValue);
    }
}
