package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** A QR code's format information: error correction level and data mask (ActivityRouter's reader). */
public final class FormatInfo {
    public final ErrorCorrectionLevel errorCorrectionLevel;
    public final int dataMask;

    private FormatInfo(int formatInfo) {
        this.errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 3);
        this.dataMask = formatInfo & 7;
    }

    /** The masked 15-bit word for 5 format bits: BCH(15,5) with generator 0x537, XORed with 0x5412. */
    static int maskedCode(int data) {
        int rem = data << 10;
        for (int bit = 14; bit >= 10; bit--) {
            if ((rem & (1 << bit)) != 0) {
                rem ^= 0x537 << (bit - 10);
            }
        }
        return ((data << 10) | rem) ^ 0x5412;
    }

    /** The format whose code is closest to either copy (at most 3 bits off), or null. */
    public static FormatInfo decode(int bits1, int bits2) {
        int best = 0;
        int bestDiff = Integer.MAX_VALUE;
        for (int data = 0; data < 32; data++) {
            int code = maskedCode(data);
            if (code == bits1 || code == bits2) {
                return new FormatInfo(data);
            }
            int diff = Integer.bitCount(code ^ bits1);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = data;
            }
            if (bits1 != bits2) {
                diff = Integer.bitCount(code ^ bits2);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = data;
                }
            }
        }
        return bestDiff <= 3 ? new FormatInfo(best) : null;
    }
}
