package unnamed;

import java.util.ArrayList;

import android.media.MediaMetadataRetriever;
import android.os.StatFs;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Video compression helpers: reading a video's metadata, the re-encode settings of the three
 * presets (1 small, 2 balanced, 3 high), the ffmpeg command and its run.
 */
public final class MediaUtils {
    public static final int AUDIO_BITRATE = 128000;
    /**
     * The ffmpeg run of the compression in progress, null when none runs.
     */
    public static volatile FfmpegTask currentSession;

    public static VideoFileInfo readMediaMetadata(String path) {
        VideoFileInfo info = new VideoFileInfo();
        info.path = path;
        info.fileSize = new File(path).length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.durationMs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            info.rotation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Small keeps at most 720 lines on the short side at 35% of the source bitrate, balanced at
     * most 1080 at 55%, high the source size at 75%. A source bitrate of 0 (unknown) is taken as
     * 0.15 bit per pixel at 30 fps. Targets never go under 300 kbit/s nor above the source.
     */
    public static TranscodeOptions buildTranscodeOptions(VideoFileInfo info, int quality) {
        TranscodeOptions options = new TranscodeOptions();
        int maxShort = quality == 1 ? 720 : quality == 2 ? 1080 : Integer.MAX_VALUE;
        double factor = quality == 1 ? 0.35 : quality == 2 ? 0.55 : 0.75;
        int w = info.width;
        int h = info.height;
        int shortSide = Math.min(w, h);
        if (shortSide > maxShort) {
            double scale = (double) maxShort / shortSide;
            w = (int) Math.round(w * scale);
            h = (int) Math.round(h * scale);
        }
        options.width = w - (w & 1);
        options.height = h - (h & 1);
        long source = info.bitrate > 0 ? info.bitrate : (long) (info.width * (long) info.height * 30 * 0.15);
        options.bitrate = source;
        double pixelRatio = info.width > 0 && info.height > 0 ? (double) options.width * options.height / ((double) info.width * info.height) : 1;
        options.targetBitrate = Math.min(source, Math.max(300000L, (long) (source * factor * Math.max(pixelRatio, 0.35))));
        options.videoCodec = "h264_mediacodec";
        options.audioBitrate = AUDIO_BITRATE;
        options.rotation = info.rotation;
        return options;
    }

    public static TranscodeOptions copyOptionsWithCodec(TranscodeOptions options, String codec) {
        TranscodeOptions copy = new TranscodeOptions();
        copy.width = options.width;
        copy.height = options.height;
        copy.bitrate = options.bitrate;
        copy.targetBitrate = options.targetBitrate;
        copy.videoCodec = codec;
        copy.audioBitrate = options.audioBitrate;
        copy.rotation = options.rotation;
        return copy;
    }

    public static VideoSize outputSize(VideoFileInfo info, int quality) {
        TranscodeOptions options = buildTranscodeOptions(info, quality);
        return new VideoSize(options.width, options.height);
    }

    // bytes of the output: (video + audio bitrate) x duration
    public static long estimateOutputBytes(VideoFileInfo info, int quality) {
        if (info.durationMs <= 0) {
            return 0;
        }
        TranscodeOptions options = buildTranscodeOptions(info, quality);
        return (options.targetBitrate + options.audioBitrate) * info.durationMs / 8000L;
    }

    /**
     * Re-encodes lengthMs from startMs (the rest of the file when lengthMs is 0) into an MP4 at
     * outputPath; ffmpeg turns a rotated source upright, so the scale then takes swapped sides.
     */
    public static String buildFfmpegCommand(String sourcePath, String outputPath, TranscodeOptions options, long startMs, long lengthMs) {
        StringBuilder sb = new StringBuilder("-y");
        if (startMs > 0) {
            sb.append(" -ss ").append(String.format(Locale.US, "%.3f", startMs / 1000.0));
        }
        sb.append(" -i \"").append(sourcePath.replace("\"", "%22")).append("\"");
        if (lengthMs > 0) {
            sb.append(" -t ").append(String.format(Locale.US, "%.3f", lengthMs / 1000.0));
        }
        boolean sideways = options.rotation == 90 || options.rotation == 270;
        int w = sideways ? options.height : options.width;
        int h = sideways ? options.width : options.height;
        if (w > 0 && h > 0) {
            sb.append(" -vf scale=").append(w).append(":").append(h);
        }
        sb.append(" -c:v ").append(options.videoCodec).append(" -b:v ").append(options.targetBitrate);
        sb.append(" -c:a aac -b:a ").append(options.audioBitrate);
        sb.append(" -movflags +faststart -f mp4 \"").append(outputPath.replace("\"", "%22")).append("\"");
        return sb.toString();
    }

    /**
     * Runs the command on the ffmpeg executor. On failure the fallback command (another encoder)
     * is tried once before the callback hears of the error; a cancelled run reports onCancel.
     */
    public static void startFfmpegSession(final String command, final long expectedMs, final String outputPath, final FfmpegSessionCallback callback, final String fallbackCommand) {
        final FfmpegTask session = new FfmpegTask(FFmpegKitConfig.parseArguments(command), expectedMs, callback);
        currentSession = session;
        FFmpegKitConfig.f.submit(new Runnable() {
            @Override
            public void run() {
                FFmpegKitConfig.b(session);
                if (currentSession == session) {
                    currentSession = null;
                }
                if (ReturnCode.b(session.returnCode)) {
                    callback.onSuccess();
                } else if (session.cancelled) {
                    new File(outputPath).delete();
                    callback.onCancel();
                } else if (fallbackCommand != null) {
                    startFfmpegSession(fallbackCommand, expectedMs, outputPath, callback, null);
                } else {
                    new File(outputPath).delete();
                    String out = session.output();
                    callback.onError(out.length() > 500 ? out.substring(out.length() - 500) : out);
                }
            }
        });
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static boolean hasFreeSpace(File dir, long bytes) {
        try {
            File target = dir;
            while (target != null && !target.exists()) {
                target = target.getParentFile();
            }
            return target != null && new StatFs(target.getAbsolutePath()).getAvailableBytes() >= bytes;
        } catch (Exception e) {
            return true;
        }
    }
    /** The number after "key": in a flat JSON text, or -1 when the key is absent or not a number. */
    public static long extractJsonLong(String json, String key) {
        int i = valueStart(json, key);
        if (i < 0) {
            return -1;
        }
        int end = i;
        if (end < json.length() && json.charAt(end) == '-') {
            end++;
        }
        while (end < json.length() && Character.isDigit(json.charAt(end))) {
            end++;
        }
        try {
            return Long.parseLong(json.substring(i, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The raw (still escaped) string after "key": in a flat JSON text, or null. */
    public static String extractJsonString(String json, String key) {
        int i = valueStart(json, key);
        if (i < 0 || i >= json.length() || json.charAt(i) != '"') {
            return null;
        }
        int end = i + 1;
        while (end < json.length() && json.charAt(end) != '"') {
            end += json.charAt(end) == '\\' ? 2 : 1;
        }
        return end < json.length() ? json.substring(i + 1, end) : null;
    }

    private static int valueStart(String json, String key) {
        if (json == null) {
            return -1;
        }
        int i = json.indexOf("\"" + key + "\"");
        if (i < 0) {
            return -1;
        }
        i = json.indexOf(':', i + key.length() + 2);
        if (i < 0) {
            return -1;
        }
        i++;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        return i;
    }

    public static byte[] httpGetBytes(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** The body of url as UTF-8 text, or null when url is null or the request fails. */
    public static String httpGetText(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new String(httpGetBytes(url), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether the parser is at a start tag named name. */
    public static boolean isStartTag(org.xmlpull.v1.XmlPullParser parser, String name) throws org.xmlpull.v1.XmlPullParserException {
        return parser.getEventType() == org.xmlpull.v1.XmlPullParser.START_TAG && name.equals(parser.getName());
    }

    /** Whether the parser is at an end tag named name. */
    public static boolean isEndTag(org.xmlpull.v1.XmlPullParser parser, String name) throws org.xmlpull.v1.XmlPullParserException {
        return parser.getEventType() == org.xmlpull.v1.XmlPullParser.END_TAG && name.equals(parser.getName());
    }

    /** The value of the current tag's attribute named name, or null. */
    public static String getAttributeValue(org.xmlpull.v1.XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * The raw (still escaped) string that starts at pos (after blanks) in a JSON text, or null when
     * no quoted string starts there or it is not closed.
     */
    public static String extractQuotedValueAt(int pos, String json) {
        int i = pos;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        if (i >= json.length() || json.charAt(i) != '"') {
            return null;
        }
        int end = i + 1;
        while (end < json.length() && json.charAt(end) != '"') {
            end += json.charAt(end) == '\\' ? 2 : 1;
        }
        return end < json.length() ? json.substring(i + 1, end) : null;
    }

    /** The integer after the first ':' at or after pos in a JSON text, or -1 when there is none. */
    public static long parseNumberAfterColon(int pos, String json) {
        int i = json.indexOf(':', pos);
        if (i < 0) {
            return -1;
        }
        i++;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        int end = i;
        if (end < json.length() && json.charAt(end) == '-') {
            end++;
        }
        while (end < json.length() && Character.isDigit(json.charAt(end))) {
            end++;
        }
        try {
            return Long.parseLong(json.substring(i, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Joins ranges (EntryLocation, in order) that continue each other both in the remote file and
     * in the new file; each result is {offset, length, targetOffset}.
     */
    public static ArrayList mergeAdjacentRanges(ArrayList locations) {
        ArrayList merged = new ArrayList();
        long[] last = null;
        for (Object o : locations) {
            EntryLocation loc = (EntryLocation) o;
            if (last != null && last[0] + last[1] == loc.offset && last[2] + last[1] == loc.targetOffset) {
                last[1] += loc.length;
            } else {
                last = new long[]{loc.offset, loc.length, loc.targetOffset};
                merged.add(last);
            }
        }
        return merged;
    }
}
