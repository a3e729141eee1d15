package unnamed;

import java.math.BigInteger;

/** A Tink RSA-SSA-PSS private key: its public key and the secret CRT components (BigIntegers). */
public final class RsaPssPrivateKeyInfo {
    public final RsaPssPublicKeyInfo publicKey;
    public final SecretByteArray.Secret privateExponent;
    public final SecretByteArray.Secret primeP;
    public final SecretByteArray.Secret primeQ;
    public final SecretByteArray.Secret primeExponentP;
    public final SecretByteArray.Secret primeExponentQ;
    public final SecretByteArray.Secret crtCoefficient;

    public RsaPssPrivateKeyInfo(RsaPssPublicKeyInfo publicKey, BigInteger privateExponent, BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ, BigInteger crtCoefficient) {
        this.publicKey = publicKey;
        this.privateExponent = new SecretByteArray.Secret(privateExponent);
        this.primeP = new SecretByteArray.Secret(primeP);
        this.primeQ = new SecretByteArray.Secret(primeQ);
        this.primeExponentP = new SecretByteArray.Secret(primeExponentP);
        this.primeExponentQ = new SecretByteArray.Secret(primeExponentQ);
        this.crtCoefficient = new SecretByteArray.Secret(crtCoefficient);
    }
}
