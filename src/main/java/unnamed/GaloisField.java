package unnamed;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field for Reed-Solomon decoding; DEFAULT is MaxiCode's GF(64). */
public final class GaloisField {
    public static final GaloisField DEFAULT = new GaloisField(GenericGF.MAXICODE_FIELD_64);
    public final GenericGF field;

    public GaloisField(GenericGF field) {
        this.field = field;
    }
}
