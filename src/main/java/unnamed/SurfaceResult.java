package unnamed;

/** The result of a camera surface request: 0 used, 1 will not use, 2 request cancelled, 3 provided twice, 4 invalid. */
public final class SurfaceResult {
    public final int resultCode;

    public SurfaceResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
