package unnamed;

import com.google.zxing.Result;

/** A code the scan screen decoded (the same zxing result under both names the screens use). */
public final class ScanResult {
    public final Result result;
    public final Result barcode;

    public ScanResult(Result result) {
        this.result = result;
        this.barcode = result;
    }

    /** A decoded text of the given format, found between points. */
    public ScanResult(String text, byte[] rawBytes, ScanPoint[] points, CodeFormat format) {
        this(new Result(text, rawBytes, points, com.google.zxing.BarcodeFormat.valueOf(format.name())));
    }

    public void putAllMetadata(java.util.Map<ScanMetadataKey, Object> metadata) {
        for (java.util.Map.Entry<ScanMetadataKey, Object> entry : metadata.entrySet()) {
            result.putMetadata(com.google.zxing.ResultMetadataType.valueOf(entry.getKey().name()), entry.getValue());
        }
    }
}
