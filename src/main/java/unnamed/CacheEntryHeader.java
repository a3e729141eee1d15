package unnamed;

import java.util.List;
import java.util.Map;

/** A cached HTTP response with the times it stays fresh (softTtl) and usable (ttl), built by Preconditions3.parseCacheHeaders. */
public final class CacheEntryHeader {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;
    public List allResponseHeaders;
}
