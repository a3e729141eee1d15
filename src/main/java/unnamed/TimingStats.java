/*
 * Holds start, end and elapsed milliseconds plus a count; the constructor only forwards its byte.
 */
package unnamed;

public final class TimingStats extends InLineListType {
    public long startMillis;
    public long endMillis;
    public long elapsedMillis;
    public int count;

    public TimingStats(byte b) {
        super(b);
    }
}
