package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** AES-SIV whose CMAC comes from a security provider's AESCMAC (Conscrypt). */
public final class Policy extends AesSiv {
    public final Provider provider;

    public Policy(byte[] key, Provider provider) {
        super(key);
        this.provider = provider;
    }

    @Override
    public byte[] cmac(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("AESCMAC", provider);
        mac.init(new SecretKeySpec(macKey, "AES"));
        return mac.doFinal(data);
    }
}
