/*
 * Builds once, at class load, a fixed set of ZXing decode hints: look only for QR codes, try
 * harder, and read text as UTF-8.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decode hints for QR codes only.
 */
public final class DefaultSearchUrls {
    public static final Map<DecodeHintType, Object> DEFAULT;

    static {
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Wrapped read-only, so a caller that tries to change the shared hints gets an
        // UnsupportedOperationException.
        DEFAULT = Collections.unmodifiableMap(hints);
    }
}
