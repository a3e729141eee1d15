package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The QR analyzer of a scan screen: decodes the luminance plane of a camera frame.
 */
public final class QrCodeAnalyzer {
    public final ScanDecodeHints store;
    private final MultiFormatReader reader = new MultiFormatReader();

    public QrCodeAnalyzer(ScanDecodeHints store) {
        this.store = store;
        reader.setHints(store.url);
    }

    // null when the frame holds no readable code
    public Result analyze(byte[] luminance, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
