/*
 * Double helpers: tests for whole numbers and powers of two, and an integer base-2 logarithm that
 * rounds up.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleUtil {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0D);
    }

    public static boolean isMathematicalInteger(double b) {
        // True for finite values that are zero or have no significand bits below the binary point,
        // i.e. the significant fraction bits fit within the exponent.
        return DoubleBits.isFinite(b) && (b == 0.0D || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(b)) <= Math.getExponent(b));
    }

    /**
     * True only for positive finite values whose DoubleBits significand has at most one set bit.
     */
    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0D) {
            if (!DoubleBits.isFinite(d)) {
                return false;
            } else {
                long i = DoubleBits.getSignificand(d);
                return (i & i - 1L) == 0L;
            }
        } else {
            return false;
        }
    }

    /**
     * mode is fixed to CEILING, so the result is the ceiling of log2 d: 5.0 has exponent 2 and is
     * not a power of two, giving 3, while 8.0 gives exactly 3. Non-positive or non-finite input
     * fails the argument check.
     */
    public static int log2(double d) {
        RoundingMode mode = RoundingMode.CEILING;
        Preconditions2.checkArgument("x must be positive and finite", d > 0.0D && DoubleBits.isFinite(d));
        int exponent = Math.getExponent(d);
        boolean increment;

        if (Math.getExponent(d) >= -1022) {
            switch (mode) {
                case UNNECESSARY:
                    EmojiCompatCallback.checkRoundingUnnecessary(isPowerOfTwo(d));
                    increment = false;
                    break;
                case FLOOR:
                    increment = false;
                    break;
                case CEILING:
                    increment = !isPowerOfTwo(d);
                    break;
                case DOWN:
                    increment = exponent < 0 & !isPowerOfTwo(d);
                    break;
                case UP:
                    increment = exponent >= 0 & !isPowerOfTwo(d);
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double x = Double.longBitsToDouble(0x3ff0000000000000L | 4503599627370495L & Double.doubleToRawLongBits(d));
                    increment = x * x > 2.0D;
                    break;
                default:
                    Logger4.unreachable();
                    return 0;
            }

            return increment ? exponent + 1 : exponent;
        } else {
            // Subnormal inputs are scaled by 2^52 into the normal range, and 52 is taken back off
            // the result.
            return log2(d * 4.503599627370496E15D) - 52;
        }
    }
}
