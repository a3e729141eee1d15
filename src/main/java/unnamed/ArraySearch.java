package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;

/** Array and arithmetic helpers of the media code. */
public final class ArraySearch {
    public static final String TAG = "ArraySearch";
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private ArraySearch() {
    }

    /** value * multiplier / divisor without overflow, rounded with mode. */
    public static long multiplyDivide(long value, long multiplier, long divisor, RoundingMode mode) {
        java.math.BigDecimal product = new java.math.BigDecimal(BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier)));
        return product.divide(java.math.BigDecimal.valueOf(divisor), 0, mode).longValue();
    }

    /**
     * The index of the largest element <= value (< value unless inclusive), or -1 (0 when
     * stayInBounds) when there is none. For equal elements the first is taken when not inclusive.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** A handler on the current thread's looper, or the main looper when it has none. */
    public static Handler createHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
