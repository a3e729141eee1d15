package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Decode settings of a scan screen; url holds the decode hints.
 */
public final class ScanDecodeHints {
    public final byte kind;
    public Map<DecodeHintType, Object> url;

    public ScanDecodeHints(byte kind) {
        this.kind = kind;
    }
}
