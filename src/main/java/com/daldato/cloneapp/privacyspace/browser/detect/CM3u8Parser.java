/*
 * Fetches an HLS playlist over HTTP and builds an M3U8 object from it, reading line by line while
 * tracking a pending segment, the current key and the init-segment map as tags arrive. A master
 * playlist's variants are each parsed recursively into the same structure, and a visiting set
 * shared across those calls stops a playlist from being followed back into itself. After sorting,
 * the variant in the first slot supplies the master's duration and size. For a media playlist,
 * estimateSize fetches one sample segment and scales its byte count up to the whole playlist.
 * Finished results go into a static cache keyed by URL, and the static URL helpers resolve
 * relative links.
 */
package com.daldato.cloneapp.privacyspace.browser.detect;

import android.text.TextUtils;
import android.util.Pair;

import unnamed.VideoDownloadManager;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Seg;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Stream;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.daldato.cloneapp.privacyspace.browser.request.CDetectRequest;
import com.daldato.cloneapp.privacyspace.browser.request.CGetResponse;
import com.daldato.cloneapp.privacyspace.browser.request.CTrustOkhttpClient;
import com.daldato.cloneapp.privacyspace.browser.utils.CTimeLruCache;
import com.daldato.cloneapp.privacyspace.browser.utils.CloseableUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CM3u8Parser {

    /**
     * Shared by every parse call and keyed by playlist URL; parseM3u8 both reads and fills it.
     */
    private static final CTimeLruCache<String, M3U8> m3u8Cache = new CTimeLruCache<>(10);

    /**
     * Returns a pair of estimated total bytes and the sample segment's content type, or 0 and an
     * empty type when there are no segments, the request fails or anything throws.
     */
    public static Pair<Long, String> estimateSize(M3U8 m3u8, Map<String, String> requestHeaders) {
        try {
            if (m3u8.getSegList().size() > 0) {
                M3U8Seg seg = m3u8.getSampleSeg();
                CGetResponse response = CDetectRequest.getInstance().get(seg.getUrl(), requestHeaders);
                if (response != null && response.isSuccessful()) {
                    long segSize = response.getContentLength();
                    String contentType = response.getContentType();
                    // A missing or non-positive Content-Length cannot be scaled, so size 0 is
                    // returned but the content type is still passed on for the audio check.
                    if (segSize <= 0) {
                        seg.getDuration();
                        seg.getUrl();
                        return new Pair<>(0L, contentType);
                    }
                    long videoSize;
                    // The estimate scales bytes per second of the sample to the playlist's total
                    // duration; for example, 1,000,000 bytes over a 4.0 s sample gives 250,000
                    // bytes per second, and over 120 s that is 30,000,000. With no sample
                    // duration, the fallback multiplies the sample size by the segment count.
                    if (seg.getDuration() != 0) {
                        videoSize = (long) (segSize / seg.getDuration() * m3u8.getDuration());
                    } else {
                        videoSize = segSize * m3u8.getSegList().size();
                    }
                    seg.getDuration();
                    return new Pair<>(videoSize, contentType);
                }
                seg.getUrl();
            }
        } catch (Exception e) {
            // size stays unknown
        }
        return new Pair<>(0L, "");
    }

    /**
     * Compares char by char from the start and stops at the first mismatch, so "/a/b/c.m3u8" and
     * "/a/x" give "/a/". An empty or null input gives "".
     */
    public static String commonPrefix(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return "";
        }
        if (TextUtils.equals(first, second)) {
            return first;
        }
        char[] firstChars = first.toCharArray();
        char[] secondChars = second.toCharArray();
        int prefixLength = 0;
        while (prefixLength < firstChars.length && prefixLength < secondChars.length) {
            if (firstChars[prefixLength] != secondChars[prefixLength]) {
                break;
            }
            prefixLength += 1;
        }
        return first.substring(0, prefixLength);
    }

    /**
     * Keeps everything up to and including the last slash, so "a/b/c.m3u8" gives "a/b/". A string
     * without a slash is returned whole.
     */
    public static String getDirectory(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int pos = url.lastIndexOf("/");
        return pos != -1 ? url.substring(0, pos + 1) : url;
    }

    public static String getBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL targetUrl = new URL(url);
            String hostName = targetUrl.getHost();
            if (hostName != null) {
                // The host is located by its first occurrence in the raw string, so the original
                // scheme text and case before it are kept.
                int index = url.indexOf(hostName);
                if (index != -1) {
                    int port = targetUrl.getPort();
                    return url.substring(0, index + hostName.length()) + (port != -1 ? ":" + port + "/" : "/");
                }
            }
        } catch (Exception e) {

        }
        return url;
    }


    private static String getScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("://");
        return index == -1 ? "" : url.substring(0, index);
    }

    public static String getPathFromBase(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String baseUrl = getBaseUrl(url);
        return TextUtils.isEmpty(baseUrl) ? url : url.substring(baseUrl.length() - 1);
    }

    /**
     * Matches either HLS MIME type as a substring, so a value such as
     * "application/vnd.apple.mpegurl; charset=utf-8" still counts.
     */
    public static boolean isM3u8Mime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return false;
        }
        return StringUtils.contains(mime, "vnd.apple.mpegurl")
                || StringUtils.contains(mime, "x-mpegurl");
    }

    /**
     * Only a path that ends exactly in ".m3u8" counts, with case ignored; a query string after it,
     * as in "a.m3u8?x=1", makes this false.
     */
    public static boolean isM3u8Url(String url) {
        return url != null && url.toLowerCase().endsWith(".m3u8");
    }

    /**
     * Default entry point: it turns on both the size estimate and cache use.
     */
    public static M3U8 parseM3u8(String url, Map<String, String> requestHeaders) {
        return parseM3u8(url, requestHeaders, true, true);
    }


    /**
     * Starts each top-level parse with a fresh visiting set, so recursion state never leaks from
     * one call into the next.
     */
    public static M3U8 parseM3u8(String url, Map<String, String> requestHeaders, boolean detectExif, boolean detectSize) {
        return parseM3u8(url, requestHeaders, detectExif, detectSize, new HashSet<String>());
    }

    private static M3U8 parseM3u8(String url, Map<String, String> requestHeaders, boolean detectExif, boolean detectSize, Set<String> visiting) {
        // The cache is read only when size detection is asked for; a media playlist parsed
        // without detection is not stored below.
        if (detectSize && !TextUtils.isEmpty(url)) {
            M3U8 mCacheResult = m3u8Cache.get(url);
            if (mCacheResult != null) {
                return mCacheResult;
            }
        }
        // a playlist already being parsed further up is not followed again
        if (!visiting.add(url)) {
            // Returning null here lets the caller skip a variant that points back to an ancestor
            // playlist.
            return null;
        }
        Response response = null;
        BufferedReader reader = null;
        try {
            String encryptionMethod = null;
            String encryptionUri = null;
            String encryptionIV = null;
            int index = 0;
            boolean useByteRanges = false;
            String byteRange = null;
            float duration = 0;
            String mapUri = null;
            M3U8Seg seg = null;
            M3U8Stream stream = null;
            Set<String> uniqueSet = null;
            M3U8 m3u8 = new M3U8();
            m3u8.setUrl(url);

            List<M3U8Seg> segList = new ArrayList<>();
            OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
            // The configured request headers go on the playlist request; estimateSize later passes
            // the same headers on to the segment request.
            Request.Builder request = new Request.Builder().url(url).get();
            VideoDownloadManager.applyHeaders(request, url, requestHeaders);
            response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                return null;
            }
            TextUtils.equals(response.request().url().toString(), url);
            // Each segment's state lives in local variables: seg is the segment whose URI line has
            // not arrived yet, and the encryption fields hold the key that later segments inherit.
            reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXT-X-VERSION:")) {
                    // Each substring offset equals the length of its tag prefix, such as 15 for
                    // "#EXT-X-VERSION:". A malformed number throws, and the catch below turns that
                    // into a null result for the whole playlist.
                    m3u8.setVersion(Integer.parseInt(line.substring(15)));
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    m3u8.setTargetDuration(Float.parseFloat(line.substring(22)));
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    int mediaSequence = Integer.parseInt(line.substring(22));
                    m3u8.setSequence(mediaSequence);
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    m3u8.setHasEndList(true);
                } else if (line.startsWith("#EXT-X-KEY:")) {
                    String attrs = line.substring(11);
                    Map<String, String> keyMap = parseKeyAttributes(attrs);
                    String method = keyMap.get("METHOD");
                    // A key that arrives between an EXTINF and its URI applies only to that
                    // pending segment; otherwise it is kept for every later EXTINF. METHOD=NONE
                    // clears the kept key.
                    if (!"NONE".equalsIgnoreCase(method)) {
                        if (seg != null) {
                            seg.setEncrypted(true);
                            seg.setKeyMethod(keyMap.get("METHOD"));
                            seg.setKeyUrl(resolveUrl(url, keyMap.get("URI")));
                            seg.setKeyIv(keyMap.get("IV"));
                        } else {
                            encryptionMethod = keyMap.get("METHOD");
                            encryptionUri = resolveUrl(url, keyMap.get("URI"));
                            encryptionIV = keyMap.get("IV");
                        }
                    } else {
                        encryptionMethod = encryptionUri = encryptionIV = null;
                    }
                } else if (line.startsWith("#EXT-X-MAP:")) {
                    String attrs = line.substring(11).trim();
                    // A MAP URI is only picked up when it is quoted, and a relative one is
                    // resolved against the playlist URL through java.net.URL.
                    Pattern patternUri = Pattern.compile("URI\\s*=\\s*\"([^\"]+)\"");
                    Matcher matcherUri = patternUri.matcher(attrs);
                    if (matcherUri.find()) {
                        mapUri = matcherUri.group(1);
                        if (!mapUri.startsWith("http")) {
                            URL u = new URL(url);
                            mapUri = new URL(u, mapUri).toString();
                        }
                    } else {
                        mapUri = null;
                    }
                    Pattern patternByterange = Pattern.compile("BYTERANGE\\s*=\\s*\"?([^\"]+)\"?");
                    Matcher matcherByterange = patternByterange.matcher(attrs);
                    if (matcherByterange.find()) {
                        byteRange = matcherByterange.group(1);
                    } else {
                        byteRange = null;
                    }
                    // The flag never turns off again once set, so a later MAP without a URI leaves
                    // following segments with a null init URL.
                    useByteRanges = true;
                } else if (line.startsWith("#EXTINF:")) {
                    seg = new M3U8Seg();
                    seg.setIndex(index++);
                    int commaPos = line.indexOf(",");
                    if (commaPos != -1) {
                        // For "#EXTINF:4.0,title", only "4.0" is parsed, and the title after the
                        // comma is dropped; without a comma, the whole remainder must be a number.
                        line = line.substring(8, commaPos);
                        float segmentDuration = Float.parseFloat(line.trim());
                        seg.setDuration(segmentDuration);
                        duration += segmentDuration;
                        // An inherited key only applies when a method was kept, so segments after
                        // METHOD=NONE stay unencrypted.
                        if (!TextUtils.isEmpty(encryptionMethod)) {
                            seg.setKeyMethod(encryptionMethod);
                            seg.setKeyUrl(encryptionUri);
                            seg.setKeyIv(encryptionIV);
                            seg.setEncrypted(true);
                        }
                    } else {
                        line = line.substring(8);
                        float segmentDuration = Float.parseFloat(line.trim());
                        seg.setDuration(segmentDuration);
                        duration += segmentDuration;
                        if (!TextUtils.isEmpty(encryptionMethod)) {
                            seg.setKeyMethod(encryptionMethod);
                            seg.setKeyUrl(encryptionUri);
                            seg.setKeyIv(encryptionIV);
                            seg.setEncrypted(true);
                        }
                    }
                    // once an EXT-X-MAP was seen, every segment carries the init segment
                    if (useByteRanges) {
                        seg.setHasInitSegment(true);
                        seg.setInitSegmentUrl(mapUri);
                        seg.setByteRange(byteRange);
                    }
                } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
                    // This tag sets the raw range text on the pending segment, or starts a
                    // segment of its own with no duration when none is pending.
                    if (seg == null) {
                        seg = new M3U8Seg();
                        seg.setIndex(index++);
                    }
                    line = line.substring(17);
                    seg.setByteRange(line);
                } else if (line.startsWith("#EXT-X-MEDIA") && line.contains("TYPE=AUDIO")) {
                    String groupId = null;
                    // An audio rendition is only recorded when it has both a quoted GROUP-ID and a
                    // quoted URI; it is stored under its group id, and its URL is also added to
                    // the set of sub-playlist URLs.
                    java.util.regex.Pattern patternGroup = java.util.regex.Pattern.compile(".*GROUP-ID=\\s?\"([^\"]+)\"");
                    java.util.regex.Matcher matcherGroup = patternGroup.matcher(line);
                    if (matcherGroup.find()) {
                        groupId = matcherGroup.group(1);
                    }
                    String uri = null;
                    java.util.regex.Pattern patternUri = java.util.regex.Pattern.compile(".*URI=\\s?\"([^\"]+)\"");
                    java.util.regex.Matcher matcherUri = patternUri.matcher(line);
                    if (matcherUri.find()) {
                        uri = matcherUri.group(1);
                        uri = WebUtils.resolveUrl(url, uri);
                    }
                    if (StringUtils.isNotEmpty(uri) && StringUtils.isNotEmpty(groupId)) {
                        if (stream == null) {
                            stream = new M3U8Stream();
                        }
                        if (uniqueSet == null) {
                            uniqueSet = new HashSet<>();
                        }
                        uniqueSet.add(uri);
                        stream.audioUrls.put(groupId, uri);
                    }
                } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    if (stream == null) {
                        stream = new M3U8Stream();
                    }
                    if (uniqueSet == null) {
                        uniqueSet = new HashSet<>();
                    }
                    int height = 0;
                    // Only the height from RESOLUTION is kept, for example 720 from "1280x720",
                    // and it later decides the sort order and the duplicate check.
                    java.util.regex.Pattern patternResolution = java.util.regex.Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
                    java.util.regex.Matcher matcherResolution = patternResolution.matcher(line);
                    if (matcherResolution.find()) {
                        height = Integer.parseInt(matcherResolution.group(2));
                    }
                    String audioGroup = "";
                    java.util.regex.Pattern patternAudio = java.util.regex.Pattern.compile(".*AUDIO=\\s?\"([^\"]+)\"");
                    java.util.regex.Matcher matcherAudio = patternAudio.matcher(line);
                    if (matcherAudio.find()) {
                        audioGroup = matcherAudio.group(1);
                    }
                    String codecs = "";
                    java.util.regex.Pattern patternCodecs = java.util.regex.Pattern.compile(".*CODECS=\"([^\"]+)\"");
                    java.util.regex.Matcher matcherCodecs = patternCodecs.matcher(line);
                    if (matcherCodecs.find()) {
                        codecs = matcherCodecs.group(1);
                    }
                    // The variant URI is read straight from the reader, which consumes that line
                    // so the main loop never treats it as a segment; an empty next line drops the
                    // variant.
                    String subLine = reader.readLine();
                    if (StringUtils.isNotEmpty(subLine)) {
                        String subUrl = WebUtils.resolveUrl(url, subLine);

                        M3U8Sub sub = new M3U8Sub();
                        sub.height = height;
                        sub.audioGroup = audioGroup;
                        sub.codecs = codecs;
                        sub.url = subUrl;
                        uniqueSet.add(subUrl);

                        // the first variant with the same height decides: avc1 is preferred over vp09
                        boolean add = true;
                        // Only the first variant found with the same height is checked. An
                        // existing avc1 blocks only a new vp09, an existing vp09 gives way to a
                        // new avc1, and two variants that use neither codec are both kept.
                        for (M3U8Sub existingSub : stream.subList) {
                            if (existingSub.height != height) {
                                continue;
                            }
                            if (existingSub.codecs.contains("avc1")) {
                                add = !codecs.contains("vp09");
                            } else if (existingSub.codecs.contains("vp09")) {
                                if (codecs.contains("avc1")) {
                                    // Removing an item during the for-each loop is followed right
                                    // away by the break, so the iteration never continues over the
                                    // changed list.
                                    stream.subList.remove(existingSub);
                                } else {
                                    add = false;
                                }
                            }
                            break;
                        }
                        if (add) {
                            stream.subList.add(sub);
                        }
                    }
                } else if (!line.startsWith("#") && seg != null) {
                    if (!line.startsWith("http")) {
                        URL u = new URL(url);
                        line = new URL(u, line).toString();
                    }
                    seg.setUrl(line);
                    segList.add(seg);
                    seg = null;
                }
            }
            m3u8.setDuration(duration);
            if (stream != null) {
                for (M3U8Sub iiSub : stream.subList) {
                    // Each variant is parsed with detection on, which fetches a sample segment for
                    // it and caches it, and the shared visiting set is passed along. A variant
                    // that fails keeps its default duration and size.
                    M3U8 parseInner = parseM3u8(iiSub.url, requestHeaders, true, true, visiting);
                    if (parseInner != null) {
                        iiSub.duration = parseInner.getDuration();
                        iiSub.size = parseInner.getSize();
                        iiSub.audio = parseInner.isAudio();
                    }
                }
                // Sorts variants by height in descending order, so heights 720, 1080 and 480
                // become 1080, 720, 480, and the tallest variant sets the master's duration and
                // size.
                Collections.sort(stream.subList, new Comparator<M3U8Sub>() {
                    @Override
                    public int compare(M3U8Sub M3U8Sub1, M3U8Sub M3U8Sub2) {
                        return Integer.valueOf(M3U8Sub2.height).compareTo(M3U8Sub1.height);
                    }
                });
                M3U8Sub sub = stream.subList.get(0);
                m3u8.setDuration(sub.duration);
                m3u8.setSize(sub.size);
            }
            // This stays null when the playlist had neither a variant nor an audio rendition tag.
            m3u8.setSubUrls(uniqueSet);
            m3u8.setStream(stream);
            m3u8.setSegList(segList);
            // Only a media playlist gets the network size estimate; a content type that
            // CDetectorUtil reports as audio marks the whole playlist as audio.
            if (stream == null && detectExif) {
                Pair<Long, String> fileSize = estimateSize(m3u8, requestHeaders);
                if (CDetectorUtil.getInstance().isAudioType(fileSize.second)) {
                    m3u8.markAudio();
                }
                m3u8.setSize(fileSize.first);
            }
            // When both flags are false, the result is returned but not cached, so a later parse
            // of the same URL with detection on does the full work.
            if (stream != null || detectExif) {
                m3u8Cache.put(url, m3u8);
            }

            return m3u8;
        } catch (Exception e) {
            return null;
        } finally {
            // Dropping the URL from visiting lets another branch parse it again later, and closing
            // here also covers the early null return after a failed response.
            visiting.remove(url);
            CloseableUtil.closeQuietly(reader);
            CloseableUtil.closeQuietly(response);
        }
    }

    /**
     * Splits on commas outside quotes, so attributes must follow without spaces. Quotes are
     * stripped from URI alone; other attributes are ignored.
     */
    private static Map<String, String> parseKeyAttributes(String attrs) {
        Map<String, String> map = new HashMap<>();
        // The lookahead only splits on commas followed by an even number of quotes, so for
        // METHOD=AES-128,URI="k.key",IV=0x1 it yields three parts, and a comma inside a quoted URI
        // stays put.
        String[] pairs = attrs.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String pair : pairs) {
            if (pair.startsWith("METHOD=")) {
                map.put("METHOD", pair.substring(7));
            } else if (pair.startsWith("URI=")) {
                map.put("URI", pair.substring(4).replaceAll("\"", ""));
            } else if (pair.startsWith("IV=")) {
                map.put("IV", pair.substring(3));
            }
        }
        return map;
    }

    public static String resolveUrl(String baseUrl, String link) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(link)) {
            return "";
        }
        if (baseUrl.startsWith("file://") || baseUrl.startsWith("/")) {
            return baseUrl;
        }
        String parentPath = getDirectory(baseUrl);
        String baseUrlSeed = getBaseUrl(baseUrl);
        if (link.startsWith("//")) {
            return getScheme(baseUrl) + ":" + link;
        } else if (link.startsWith("/")) {
            String common = commonPrefix(getPathFromBase(baseUrl), link);
            if (baseUrlSeed.endsWith("/")) {
                baseUrlSeed = baseUrlSeed.substring(0, baseUrlSeed.length() - 1);
            }
            return baseUrlSeed + common + link.substring(common.length());
        } else if (link.startsWith("http")) {
            return link;
        }
        return parentPath + link;
    }
}
