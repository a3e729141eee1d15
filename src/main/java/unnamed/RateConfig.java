package unnamed;

public final class RateConfig {
    public static final RateConfig DEFAULT = new RateConfig(0, 0, 1.0f);
    public final int width;
    public final int height;
    public final float ratio;

    // Forces PlatformUtil to initialize; the computed keys are not kept.
    static {
        String deviceInfo = PlayerUtil.VALUE;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(3, 36);
    }

    public RateConfig(int fieldRstep, int fieldRstep2, float pixelWidthHeightRatio) {
        this.width = fieldRstep;
        this.height = fieldRstep2;
        this.ratio = pixelWidthHeightRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RateConfig) {
            RateConfig rateConfig = (RateConfig) other;
            if (this.width == rateConfig.width && this.height == rateConfig.height && this.ratio == rateConfig.ratio) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToRawIntBits(this.ratio) + ((((this.width + 217) * 31) + this.height) * 31);
    }
}
