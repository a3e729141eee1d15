package unnamed;

import java.util.HashMap;

/** MIME types by file extension; "" is the fallback for unknown extensions. */
public final class MimeTypes {
    public static final HashMap byExtension = new HashMap();

    static {
        byExtension.put("", "application/octet-stream");
        byExtension.put("apk", "application/vnd.android.package-archive");
        byExtension.put("zip", "application/zip");
        byExtension.put("json", "application/json");
        byExtension.put("txt", "text/plain");
        byExtension.put("html", "text/html");
        byExtension.put("htm", "text/html");
        byExtension.put("png", "image/png");
        byExtension.put("jpg", "image/jpeg");
        byExtension.put("jpeg", "image/jpeg");
        byExtension.put("gif", "image/gif");
        byExtension.put("webp", "image/webp");
        byExtension.put("mp4", "video/mp4");
        byExtension.put("3gp", "video/3gpp");
        byExtension.put("webm", "video/webm");
        byExtension.put("mkv", "video/x-matroska");
        byExtension.put("mov", "video/quicktime");
        byExtension.put("m3u8", "application/vnd.apple.mpegurl");
        byExtension.put("mp3", "audio/mpeg");
        byExtension.put("m4a", "audio/mp4");
        byExtension.put("aac", "audio/aac");
        byExtension.put("ogg", "audio/ogg");
        byExtension.put("wav", "audio/wav");
        byExtension.put("obb", "application/octet-stream");
    }

    private MimeTypes() {
    }
}
