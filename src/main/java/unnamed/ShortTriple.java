/*
 * Holds three ints narrowed to short; values outside -32768 to 32767 wrap, so 40000 becomes
 * -25536.
 */
package unnamed;

public final class ShortTriple {
    public final short first, second, third;

    public ShortTriple(int a, int b, int c) {
        this.first = (short) a;
        this.third = (short) c;
        this.second = (short) b;
    }
}
