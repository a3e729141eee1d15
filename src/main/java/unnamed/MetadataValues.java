package unnamed;

import java.util.HashMap;

/** The values a metadata entry adds to a media's metadata, by field name. */
public final class MetadataValues {
    public final HashMap<String, Object> values = new HashMap<>();
}
