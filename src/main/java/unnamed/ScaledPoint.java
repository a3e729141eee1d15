package unnamed;

public final class ScaledPoint extends FloatPoint {
    public final float scale;
    public final int count;

    public ScaledPoint(float f, float f2, float scale, int count) {
        super(f, f2);
        this.scale = scale;
        this.count = count;
    }
}
