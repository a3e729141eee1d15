package unnamed;

public final class FetchPair {

    public final AudioSampleBuffer primary;
    public final MultiPurposeHandler secondary;

    public FetchPair(AudioSampleBuffer primary, MultiPurposeHandler secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

}
