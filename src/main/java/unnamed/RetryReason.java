package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import java.util.ArrayDeque;

/**
 * A holder with several roles. With a Galois field: a Reed-Solomon decoder (decode corrects
 * codewords in place). With no argument: a pool of reusable lock counters (queue). The shared
 * instance (getInstance) tells the media type of a URL by its file extension. With a provider:
 * keeps the provider it was made from.
 */
public final class RetryReason {
    public static volatile RetryReason instance;

    public final ReedSolomonDecoder decoder;
    public final Object queue;
    public final Object provider;

    public RetryReason(GaloisField field) {
        this.decoder = new ReedSolomonDecoder(field.field);
        this.queue = null;
        this.provider = null;
    }

    public RetryReason() {
        this.decoder = null;
        this.queue = new ArrayDeque();
        this.provider = null;
    }

    public RetryReason(CombinedProvider provider) {
        this.decoder = null;
        this.queue = null;
        this.provider = provider;
    }

    public static RetryReason getInstance() {
        RetryReason current = instance;
        if (current == null) {
            synchronized (RetryReason.class) {
                current = instance;
                if (current == null) {
                    current = new RetryReason();
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Corrects received (data then twoS check codewords) in place; returns the number of
     * corrected errors.
     */
    public int decode(int twoS, int[] received) throws CorrectionException {
        try {
            return decoder.decodeWithECCount(received, twoS);
        } catch (ReedSolomonException e) {
            throw new CorrectionException(e.getMessage());
        }
    }

    /** The video or audio media type a URL's extension names (m3u8 counts), or null. */
    public String detectMediaType(String url) {
        if (url == null) {
            return null;
        }
        String path;
        try {
            path = Uri.parse(url).getPath();
        } catch (Exception e) {
            path = url;
        }
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(java.util.Locale.US);
        if ("m3u8".equals(extension)) {
            return "application/x-mpegURL";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type != null && (type.startsWith("video/") || type.startsWith("audio/"))) {
            return type;
        }
        return null;
    }
}
