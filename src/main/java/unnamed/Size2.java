/*
 * Immutable pair of width and height. The constructor takes width first.
 */
package unnamed;

public final class Size2 {
    public final int height;
    public final int width;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
