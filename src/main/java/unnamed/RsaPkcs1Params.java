package unnamed;

import java.math.BigInteger;

/** Tink RSA-SSA-PKCS1 parameters: prefix variant, hash type name, modulus size and public exponent. */
public class RsaPkcs1Params extends ParameterSet {
    public final String variant;
    public final String hashType;
    public final int modulusSizeBits;
    public final BigInteger publicExponent;

    public RsaPkcs1Params(String variant, String hashType, int modulusSizeBits, BigInteger publicExponent) {
        this.variant = variant;
        this.hashType = hashType;
        this.modulusSizeBits = modulusSizeBits;
        this.publicExponent = publicExponent;
    }
}
