package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A cached HTTP response: body, validators, expiry times and headers. */
public class CacheEntryData {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long lastModified;
    /** When the entry expires (ms since epoch). */
    public long ttl;
    /** When the entry should be refreshed (ms since epoch). */
    public long softTtl;
    public Map<String, String> responseHeaders = Collections.emptyMap();
    public List allResponseHeaders;

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}
