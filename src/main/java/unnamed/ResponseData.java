package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ResponseData {
    public final int statusCode;
    public final Map headerMap;
    public final boolean followRedirects;
    public final List headerList;
    public final byte[] body;

    public ResponseData(int statusCode, byte[] body, Map headerMap, boolean followRedirects) {
        this(statusCode, body, headerMap, toHeaderList(headerMap), followRedirects);
    }

    public ResponseData(int statusCode, byte[] body, Map headerMap, List headerList, boolean followRedirects) {
        this.statusCode = statusCode;
        this.body = body;
        this.headerMap = headerMap;
        this.headerList = headerList == null ? null : Collections.unmodifiableList(headerList);
        this.followRedirects = followRedirects;
    }

    public ResponseData(int statusCode, byte[] body, boolean followRedirects, List headerList) {
        this(statusCode, body, toHeaderMap(headerList), headerList, followRedirects);
    }

    private static List toHeaderList(Map headerMap) {
        List result;
        if (headerMap == null) {
            result = null;
        } else if (headerMap.isEmpty()) {
            result = Collections.EMPTY_LIST;
        } else {
            List list = new ArrayList(headerMap.size());
            Iterator it = headerMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                list.add(new Header((String) entry.getKey(), (String) entry.getValue()));
            }
            result = list;
        }
        return result;
    }

    private static Map toHeaderMap(List headerList) {
        Map result;
        if (headerList == null) {
            result = null;
        } else if (headerList.isEmpty()) {
            result = Collections.EMPTY_MAP;
        } else {
            TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            Iterator it = headerList.iterator();
            while (it.hasNext()) {
                Header header = (Header) it.next();
                map.put(header.name, header.value);
            }
            result = map;
        }
        return result;
    }
}
