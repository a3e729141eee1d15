package unnamed;

/** A Tink RSA-SSA-PKCS1 public key: its parameters and the id a prefixed key carries (null when raw). */
public final class RsaPkcs1PublicKeyInfo {
    public final RsaPkcs1Params parameters;
    public final Integer idRequirement;

    public RsaPkcs1PublicKeyInfo(RsaPkcs1Params parameters, Integer idRequirement) {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
    }
}
