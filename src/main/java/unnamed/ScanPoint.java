package unnamed;

import com.google.zxing.ResultPoint;

/** A point of a decoded barcode in the image, e.g. the ends of its pattern (zxing's ResultPoint). */
public class ScanPoint extends ResultPoint {
    public ScanPoint(float x, float y) {
        super(x, y);
    }
}
