package unnamed;

/** Int arithmetic that fails instead of overflowing. */
public final class IntMath {
    private IntMath() {
    }

    public static int checkedAdd(int a, int b) {
        long sum = (long) a + b;
        if (sum != (int) sum) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return (int) sum;
    }
}
