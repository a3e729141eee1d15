/*
 * Text value with an optional integer. hasExtra records which constructor built the segment, and
 * extra is 0 when none was given.
 */
package unnamed;

public final class TextSegment extends AbstractTypedBase {
    public final String text;
    public final int extra;
    public final boolean hasExtra;

    public TextSegment(int type, String text) {
        super(((byte)1), type);
        this.text = text;
        this.hasExtra = false;
        this.extra = 0;
    }

    public TextSegment(int type, String text, int extra) {
        super(((byte)1), type);
        this.hasExtra = true;
        this.extra = extra;
        this.text = text;
    }
}
