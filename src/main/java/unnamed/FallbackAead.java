package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES-SIV with a CMAC (RFC 4493) computed here on AES/ECB, for when no provider has AESCMAC. */
public final class FallbackAead extends AesSiv {
    public FallbackAead(byte[] key) {
        super(key);
    }

    @Override
    public byte[] cmac(byte[] data) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(macKey, "AES"));
        byte[] k1 = dbl(aes.doFinal(BLOCK_ZERO));
        byte[] k2 = dbl(k1);
        int blocks = Math.max(1, (data.length + 15) / 16);
        boolean complete = data.length > 0 && data.length % 16 == 0;
        byte[] x = new byte[16];
        for (int b = 0; b < blocks - 1; b++) {
            for (int i = 0; i < 16; i++) {
                x[i] ^= data[b * 16 + i];
            }
            x = aes.doFinal(x);
        }
        byte[] last = new byte[16];
        int off = (blocks - 1) * 16;
        int len = data.length - off;
        System.arraycopy(data, off, last, 0, len);
        if (complete) {
            last = xor(last, k1);
        } else {
            last[len] = (byte) 0x80;
            last = xor(last, k2);
        }
        return aes.doFinal(xor(x, last));
    }
}
