package unnamed;

import java.util.List;
import java.util.Map;

/** A received HTTP response: status, body and headers (as a map and as the full list). */
public final class RawResponse {
    public final int statusCode;
    public final byte[] body;
    public final Map<String, String> headerMap;
    public final List headerList;

    public RawResponse(int statusCode, byte[] body, Map<String, String> headerMap, List headerList) {
        this.statusCode = statusCode;
        this.body = body;
        this.headerMap = headerMap;
        this.headerList = headerList;
    }
}
