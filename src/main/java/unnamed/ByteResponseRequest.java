/*
 * Decodes a raw HTTP response body into text, using the charset named in the Content-Type header,
 * or ISO-8859-1 when no charset is named. It pairs that text with a cache entry built from the
 * same response data. Subclasses inherit the stored result listener and the public lock object.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class ByteResponseRequest extends NetworkRequest {
    public final Object lock = new Object();
    public final ResultListener2 resultListener;

    public ByteResponseRequest(int i, String str, ResultListener2 resultListener, EventListener eventListener) {
        super(i, str, eventListener);
        this.resultListener = resultListener;
    }

    @Override
    public final NetworkResponse parseNetworkResponse(ResponseData responseData) {
        byte[] bArr = responseData.body;
        String str;
        try {
            Map map = responseData.headerMap;
            // This default applies when the header map is absent, Content-Type is missing, or no
            // parameter is named exactly "charset".
            String charset = "ISO-8859-1";
            if (map != null) {
                String str2 = (String) map.get("Content-Type");
                if (str2 != null) {
                    String[] split = str2.split(";", 0);
                    // Index 0 is the media type, so the search for parameters starts at 1. For
                    // example, "text/html; charset=UTF-8" splits into "text/html" and "
                    // charset=UTF-8"; the second part is trimmed and split on "=" into "charset"
                    // and "UTF-8". The name must match exactly, including case, and only the first
                    // match is used.
                    for (int i = 1; i < split.length; i++) {
                        String[] split2 = split[i].trim().split("=", 0);
                        if (split2.length == 2 && split2[0].equals("charset")) {
                            charset = split2[1];
                            break;
                        }
                    }
                }
            }
            str = new String(bArr, charset);
        } catch (UnsupportedEncodingException unused) {
            // An unsupported charset name falls back to the platform default charset, so decoding
            // still produces a string.
            str = new String(bArr);
        }
        return new NetworkResponse(str, Preconditions3.parseCacheEntry(responseData));
    }
}
