/*
 * A state event whose only behaviour is printing as "IN_PROGRESS".
 */
package unnamed;

public final class InProgressMarker extends DoubleBits implements StateEvent {
    @Override
    public String toString() {
        return "IN_PROGRESS";
    }
}
