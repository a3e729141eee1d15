package unnamed;

public final class InProgressMarker extends DoubleBits {
    @Override
    public String toString() {
        return "IN_PROGRESS";
    }
}
