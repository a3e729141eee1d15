package unnamed;

import com.google.zxing.qrcode.decoder.Version;

/** A QR code version (1..40) as ActivityRouter's reader and encoder use it; wraps zxing's Version. */
public final class QrCodeVersion {
    public final int number;
    public final Version version;

    private QrCodeVersion(int number) {
        this.number = number;
        this.version = Version.getVersionForNumber(number);
    }

    public static QrCodeVersion forNumber(int number) {
        return new QrCodeVersion(number);
    }

    /** The 18-bit version block: 6 version bits and a BCH(18,6) remainder (generator 0x1F25). */
    static int versionBits(int number) {
        int rem = number << 12;
        for (int bit = 17; bit >= 12; bit--) {
            if ((rem & (1 << bit)) != 0) {
                rem ^= 0x1F25 << (bit - 12);
            }
        }
        return (number << 12) | rem;
    }

    /** The version whose block differs from bits in at most 3 places, the closest one, or null. */
    public static QrCodeVersion decodeVersionBits(int bits) {
        int best = 0;
        int bestDiff = Integer.MAX_VALUE;
        for (int v = 7; v <= 40; v++) {
            int diff = Integer.bitCount(versionBits(v) ^ bits);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = v;
            }
        }
        return bestDiff <= 3 ? forNumber(best) : null;
    }
}
