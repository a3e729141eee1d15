/*
 * Decides whether a URL seen while browsing is a downloadable video and, if so, builds a CVideo
 * describing it. detectVideo fetches the URL through CDetectRequest and derives a MIME type and
 * extension from the Content-Type header, MimeTypeMap, the URL and a static MIME table. It then
 * guesses a file name and rejects responses that look like neither video nor octet-stream.
 * Playlists go through CM3u8Parser, and other files must meet a per-host minimum size from
 * FileSizeFilterManager. One shared instance also holds the on/off switch persisted under
 * "Detect_ON", an allowed-domain set and an excluded-extension set that callers query.
 */
package com.daldato.cloneapp.privacyspace.browser.detect;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.privacyspace.browser.detect.filter.FileSizeFilterManager;
import com.daldato.cloneapp.privacyspace.browser.detect.filter.UrlFilterManager;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.daldato.cloneapp.privacyspace.browser.request.CDetectRequest;
import com.daldato.cloneapp.privacyspace.browser.request.CGetResponse;
import com.daldato.cloneapp.privacyspace.browser.utils.AdBlockUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.FirebaseRemote;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * getInstance returns the object built during class loading, but the constructor is public, so any
 * other instance re-reads preferences and remote config and gets its own AdBlockUtil.
 */
public final class CDetectorUtil {

    /**
     * Overwritten by loadEnabledState in the constructor, so true is only the value before that
     * call.
     */
    boolean enabled = true;
    Set allowedDomains = new HashSet();
    public AdBlockUtil adBlockUtil;
    /**
     * Static fields initialise in textual order, so this constructor runs while mimeToExtension is
     * still null; the constructor must not touch that table or the static methods that read it.
     */
    private static final CDetectorUtil instance = new CDetectorUtil();

    private static final String[] videoExtensions = new String[]{"mp4", "m3u8", "asf", "avi", "flv", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg","mpg4","ogv"};

    /**
     * Lower-cases the type, drops parameters after ';' and removes all whitespace, e.g. "
     * Video/MP4; codecs=avc1 " becomes "video/mp4"; input without '/' such as "text" returns null.
     */
    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) return null;
        String normal = mimeType.trim().toLowerCase();
        int semi = normal.indexOf(';');
        if (semi != -1) {
            normal = normal.substring(0, semi).trim();
        }
        normal = normal.replaceAll("\\s+", "");
        if (!normal.contains("/")) {
            return null;
        }
        return normal;
    }

    /**
     * Keys are matched as substrings of a Content-Type, so overlapping keys like "video/mp4" and
     * "video/mp4v-es" can both hit; in the shown entries overlapping keys map to the same
     * extension.
     */
    private static final Map mimeToExtension = new HashMap();

    private  Set excludedExtensions = null;

    static {
        // The keys also form the known-video list for isKnownVideoMime, so any added entry,
        // including audio types like "audio/x-mpegurl", makes that type pass the video check in
        // detectVideo.
        mimeToExtension.put("video/mp4", "mp4");
        mimeToExtension.put("video/mp4v-es", "mp4");
        mimeToExtension.put("application/mp4", "mp4");

        // m3u8
        mimeToExtension.put("application/vnd.apple.mpegurl", "m3u8");
        mimeToExtension.put("application/x-mpegurl", "m3u8");
        mimeToExtension.put("application/mpegurl", "m3u8");
        mimeToExtension.put("audio/x-mpegurl", "m3u8");

        // ts
        mimeToExtension.put("video/mp2t", "ts");

        // dash
        mimeToExtension.put("application/dash+xml", "dash");

        // webm
        mimeToExtension.put("video/webm", "webm");
        mimeToExtension.put("video/x-matroska", "webm");

        // ogg, mov
        mimeToExtension.put("video/ogg", "ogg");
        mimeToExtension.put("video/quicktime", "mov");

        // avi, asf, wmv, flv
        mimeToExtension.put("video/x-msvideo", "avi");
        mimeToExtension.put("video/x-ms-asf", "asf");
        mimeToExtension.put("video/x-ms-wmv", "wmv");
        mimeToExtension.put("video/x-flv", "flv");

        // others
        mimeToExtension.put("video/3gpp", "3gp");
        mimeToExtension.put("video/3gpp2", "3gp");
        mimeToExtension.put("application/vnd.rn-realmedia", "rm");
    }

    public CDetectorUtil() {
        loadEnabledState(BLYApplication.getContext());
        adBlockUtil = new AdBlockUtil(BLYApplication.getContext());
        allowedDomains = new HashSet();
        allowedDomains.add("youtube.com");
        // A remote value such as "a.com;;b.com" adds "a.com" and "b.com" and skips the empty
        // piece; when it is null only "youtube.com" is allowed.
        String fb = FirebaseRemote.getString("fb_domain");
        if (fb != null) {
            try {
                String[] domains = fb.split(";");
                for (String domain : domains) {
                    if (StringUtils.isNotEmpty(domain)) {
                        allowedDomains.add(domain);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        excludedExtensions = new HashSet();
        excludedExtensions.add("js");
        excludedExtensions.add("css");
        excludedExtensions.add("jpg");
        excludedExtensions.add("jpeg");
        excludedExtensions.add("webp");
        excludedExtensions.add("svg");
        excludedExtensions.add("json");
        excludedExtensions.add("gif");
        excludedExtensions.add("ico");
        excludedExtensions.add("png");
        excludedExtensions.add("woff2");
        excludedExtensions.add("woff");
        excludedExtensions.add("avif");
        excludedExtensions.add("html");
        excludedExtensions.add("htm");
        excludedExtensions.add("xml");
        excludedExtensions.add("txt");
    }

    public static CDetectorUtil getInstance() {
        return instance;
    }

    /**
     * Returns the value of the first key contained in mime, in HashMap iteration order, or null
     * when none matches or mime is null.
     */
    private String extensionForMime(String mime) {
        if (mime != null) {
            for (Map.Entry<String, String> e : (Iterable<Map.Entry<String, String>>)mimeToExtension.entrySet()) {
                if (StringUtils.contains(mime, e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Case- and whitespace-insensitive suffix test: "Clip.MP4 " passes, while a bare "mp4" fails
     * because the dot is required.
     */
    private boolean hasVideoExtension(String fileName) {
        if (fileName != null) {
            fileName = fileName.trim().toLowerCase();
            for (String videoExtension : videoExtensions) {
                if (fileName.endsWith("." + videoExtension)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for every rejection and for any exception thrown along the way, so a null
     * result does not tell the caller why the URL was turned down.
     */
    public CVideo detectVideo(CVideoDetector.CDetectVideoTask task) {
        Map headers;
        String mimeType;
        String fileName;
        String url = task.url;
        try {
            CGetResponse response = CDetectRequest.getInstance().get(url, task.headers);
            if (response != null && response.isSuccessful()) {
                String contentType = response.getContentType();
                if (contentType == null) {
                    response.close();
                    return null;
                }
                // Transport-stream segments are dropped here, before the MIME table that also
                // lists video/mp2t is consulted.
                if (StringUtils.contains(contentType, "video/mp2t")) {
                    return null;
                }
                mimeType = normalizeMimeType(contentType);
                // The query is stripped so "x/list.m3u8?token=1" served as text/plain is still
                // seen as a playlist.
                String urlWithoutParam = url;
                int pos = urlWithoutParam.indexOf("?");
                if (pos != -1) {
                    urlWithoutParam = urlWithoutParam.substring(0, pos);
                }
                if (urlWithoutParam.toLowerCase().endsWith(".m3u8")
                        && mimeType.equals("text/plain")) {
                    // The relabelled type is what MimeTypeMap, URLUtil and CM3u8Parser.isM3u8Mime
                    // receive below, so plain-text playlists no longer read as text.
                    mimeType = "vnd.apple.mpegurl";
                }
                // Extension is taken from the platform MIME map first, then from the URL, then
                // from the static table; "m3u" is normalised to "m3u8".
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (TextUtils.equals("m3u", extension)) {
                    extension = "m3u8";
                }
                if (StringUtils.isEmpty(extension)) {
                    extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    if (StringUtils.isEmpty(extension)) {
                        extension = extensionForMime(mimeType);
                    }
                }
                // Unlike the earlier check, this one tests the full URL including any query
                // string.
                if (StringUtils.isEqual(extension, "bin")) {
                    if (url.toLowerCase().endsWith(".m3u8")) {
                        extension = "m3u8";
                    }
                }
                fileName = URLUtil.guessFileName(url, response.getContentDisposition(), mimeType);
                // for local proxy
                if (fileName.endsWith(".bin")
                        && url.endsWith(".ts")) {
                    fileName = fileName.substring(0, fileName.length() - 4) + ".ts";
                }
                String name = WebUtils.fixExtension(fileName, extension);
                if (!TextUtils.equals(fileName, name)) {
                    fileName = name;
                }
                if (StringUtils.isEmpty(fileName)) {
                    fileName = StringUtils.toFileName(url) + "." + extension;
                }
                // Gate: a known video MIME or octet-stream passes directly; otherwise the guessed
                // file name must end in a video extension, so "text/html" with "watch.html" is
                // rejected.
                boolean isOctetStream = isOctetStream(contentType);
                boolean isKnownVideoMime = isKnownVideoMime(contentType);

                // ini video atau bukan?
                if (!isKnownVideoMime && !isOctetStream) {
                    if (!hasVideoExtension(fileName)) {
                        return null;
                    }
                }

                // Defaulting happens after the gate, so it never lets a non-video through.
                if (StringUtils.isEmpty(extension)) {
                    extension = "mp4";
                }

                // After a redirect the final URL must pass UrlFilterManager, and the video then
                // records that final URL instead of the requested one.
                String realUrl = response.getUrl();
                // real url blocked by url filter
                if (!TextUtils.equals(realUrl, url)) {
                    String realHost = WebUtils.getHost(realUrl);
                    boolean blocked = UrlFilterManager.getInstance().isBlocked(realHost, realUrl);
                    if (blocked) {
                        return null;
                    }
                    url = realUrl;
                }

                response.getContentLength();

                // size starts from Content-Length; task values and playlist data below may replace
                // it.
                CVideo video = new CVideo(url, fileName, mimeType, extension);
                video.size = response.getContentLength();
                video.headers = task.headers;
                // title
                if (StringUtils.isNotEmpty(task.fileName)) {
                    video.title = task.fileName;
                }
                // file size
                if (task.size != 0) {
                    video.size = task.size;
                }
                // duration
                if (task.duration != 0) {
                    video.duration = task.duration;
                }
                if (task.height != 0) {
                    video.height = task.height;
                }
                // Referer
                headers = video.headers;
                if (headers != null
                        && !headers.containsKey("Referer")) {
                    video.headers.put("Referer", task.pageUrl);
                }

                // is m3u8
                boolean isM3u8 = CM3u8Parser.isM3u8Mime(mimeType);
                if (!isM3u8) {
                    if (isOctetStream) {
                        isM3u8 = CM3u8Parser.isM3u8Url(fileName);
                    }
                }
                if (isM3u8) {
                    // A playlist that fails to parse, or has neither segments nor a variant
                    // stream, rejects the whole detection.
                    M3U8 m3u8 = CM3u8Parser.parseM3u8(url, task.headers);
                    if (m3u8 == null) {
                        return null;
                    } else if (m3u8.getSegments().isEmpty()
                            && m3u8.getStream() == null) {
                        return null;
                    }
                    StringUtils.isNotEmpty(task.fileNameSuffix);
                    // Duration precedence is task value, then playlist total, then first
                    // substream.
                    if (video.duration == 0) {
                        video.duration = m3u8.getDuration();
                    }
                    // Tests task.size, not video.size, so the playlist size replaces the
                    // Content-Length unless the task supplied one.
                    if (task.size == 0) {
                        video.size = m3u8.getFileSize();
                    }
                    video.codec = m3u8.getCodec();
                    video.bitrate = m3u8.getBitrate();
                    // With a variant stream, height comes from the first substream and overrides
                    // any task height; errors reading substreams are ignored so the video is still
                    // returned.
                    if (m3u8.getStream() != null) {
                        video.m3u8Stream = m3u8.getStream();
                        try {
                            if (video.m3u8Stream.subStreams.size() > 0) {
                                M3U8Sub sub = video.m3u8Stream.subStreams.get(0);
                                video.height = sub.height;
                                if (video.duration == 0) {
                                    video.duration = sub.duration;
                                }
                            }
                        } catch (Exception ex) {
                            // sub stream details are optional
                        }
                    }
                } else {
                    // normal
                    long fileSize2 = FileSizeFilterManager.getInstance().getSizeLimit(WebUtils.getHost(task.pageUrl));
                    // Non-playlist files smaller than the host's limit are rejected, e.g. a limit
                    // of 1048576 drops a 500000-byte file.
                    if (video.size < fileSize2) {
                        return null;
                    }
                }

                return video;
            } else if (response != null) {
                response.close();
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A missing preference defaults to 1, so detection is on until setEnabled stores 0; the
     * context argument is not read.
     */
    public void loadEnabledState(Context context) {
        enabled = SPUtils.getInt("Detect_ON", 1) == 1;
    }

    /**
     * The context argument is not used; the decision rests on adBlockUtil alone.
     */
    public boolean isAdBlocked(Context context, String url){
        return adBlockUtil.isAd(url);
    }

    /**
     * Any type containing "audio", in any case, counts, e.g. "Audio/MPEG" or "audio/x-mpegurl".
     */
    public boolean isAudioType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().contains("audio");
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Same exact-match lookup as containsDomain.
     */
    public boolean isWhitelisted(String domain) {
        return containsDomain(domain);
    }

    public boolean containsDomain(String domain) {
        return allowedDomains.contains(domain);
    }

    /**
     * The whole trimmed, lower-cased string is compared, so callers must pass an extension: "png"
     * is excluded but "photo.png" is not.
     */
    public boolean isExcludedExtension(String fileName) {
        if (fileName != null) {
            String extension = fileName.toLowerCase().trim();
            return excludedExtensions.contains(extension);
        }
        return false;
    }

    public boolean isOctetStream(String mimeType){
        return StringUtils.contains(mimeType,"application/octet-stream");
    }

    /**
     * Receives the raw Content-Type in detectVideo, so parameters do not matter: "video/mp4;
     * codecs=avc1" matches because it contains the key.
     */
    public boolean isKnownVideoMime(String mimeType) {
        if (mimeType != null) {
            for (Object mime : mimeToExtension.keySet()) {
                if (StringUtils.contains(mimeType, (String) mime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only switches ad blocking in adBlockUtil; video detection keeps its own enabled flag.
     */
    public void setAdBlockEnabled(boolean enabled){
        adBlockUtil.setEnabled(enabled);
    }

    /**
     * Stores 1 or 0 so loadEnabledState reads back the same value on the next construction.
     */
    public void setEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        SPUtils.putInt("Detect_ON", enabled ? 1 : 0);
    }
}
