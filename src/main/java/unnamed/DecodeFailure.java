package unnamed;

/** Decoding a barcode failed. */
public class DecodeFailure extends Exception {
    public DecodeFailure() {
        super(null, null, false, false);
    }
}
