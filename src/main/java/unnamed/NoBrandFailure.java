package unnamed;

/** No file type box with a known brand was found. */
public final class NoBrandFailure implements FormatSniffFailure, SniffFailureInfo {
    public static final NoBrandFailure INSTANCE = new NoBrandFailure();

    @Override
    public String toString() {
        return "NoDeclaredBrand";
    }
}
