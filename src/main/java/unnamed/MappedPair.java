/*
 * Pairs a header with a property map and stores both references as given.
 */
package unnamed;

import java.util.Map;

public final class MappedPair {
    public final MappedHeader header;
    public final Map properties;

    public MappedPair(MappedHeader header, Map map) {
        this.header = header;
        this.properties = map;
    }
}
