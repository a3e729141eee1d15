/*
 * Holds the metadata of one cache entry: key, etag, server date, last-modified time, hard and soft
 * TTLs, and the response headers. It is built either from a CacheEntryData or by readHeader, which
 * reads a serialized record from a ByteInput. That record must start with a fixed magic int,
 * followed by the fields in the fixed order the reads below follow.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheHeader {
    public final String etag;
    public final String key;
    public final long lastModified;
    public final List responseHeaders;
    public final long serverDate;
    public final long softTtl;
    /**
     * Neither constructor sets size, so it stays 0 unless assigned after construction.
     */
    public long size;
    public final long ttl;

    /**
     * Uses the entry's allResponseHeaders list when present; otherwise it builds one from the
     * responseHeaders map.
     */
    public CacheHeader(String key, CacheEntryData entry) {
        this(key, entry.etag, entry.serverDate, entry.lastModified, entry.ttl, entry.softTtl,
                entry.allResponseHeaders == null ? headersOf(entry) : entry.allResponseHeaders);
    }

    /**
     * Creates one Header per map entry, in the map's iteration order, casting each key and value
     * to String.
     */
    private static List headersOf(CacheEntryData entry) {
        Map headers = entry.responseHeaders;
        ArrayList list = new ArrayList(headers.size());
        for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
            list.add(new Header((String) header.getKey(), (String) header.getValue()));
        }
        return list;
    }

    public static CacheHeader readHeader(ByteInput byteInput) throws IOException {
        // A wrong magic value throws IOException before anything else is read.
        if (HeaderReader.readInt(byteInput) == 538247942) {
            String key = HeaderReader.readString(byteInput);
            String etag = HeaderReader.readString(byteInput);
            long serverDate = HeaderReader.readLong(byteInput);
            long lastModified = HeaderReader.readLong(byteInput);
            long ttl = HeaderReader.readLong(byteInput);
            long softTtl = HeaderReader.readLong(byteInput);
            int count = HeaderReader.readInt(byteInput);
            // A negative header count is logged and makes the method return null instead of
            // throwing. A count of zero shares the immutable empty list instead of allocating one.
            if (count >= 0) {
                List list = count == 0 ? Collections.EMPTY_LIST : new ArrayList();
                for (int index = 0; index < count; index++) {
                    // Each header is read as a name string and then a value string; both are
                    // interned.
                    list.add(new Header(HeaderReader.readString(byteInput).intern(), HeaderReader.readString(byteInput).intern()));
                }
                return new CacheHeader(key, etag, serverDate, lastModified, ttl, softTtl, list);
            }
            int length = String.valueOf(count).length();
            StringBuilder sb = new StringBuilder(length + 20);
            sb.append("readHeaderList size=");
            sb.append(count);
            Logger2.log(sb.toString());
            return null;
        }
        throw new IOException();
    }

    public CacheHeader(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List headers) {
        this.key = key;
        // An empty etag is stored as null, so an empty etag and a missing one look the same
        // afterwards.
        this.etag = true != "".equals(etag) ? etag : null;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = headers;
    }
}
