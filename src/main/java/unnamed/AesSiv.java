package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-SIV (RFC 5297) with one associated data string. The key holds the CMAC key then the CTR key
 * (32 or 64 bytes). Subclasses give the CMAC.
 */
public abstract class AesSiv implements AeadPrimitive {
    public static final byte[] BLOCK_ZERO = new byte[16];
    public static final byte[] BLOCK_ONE = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    public final byte[] macKey;
    public final byte[] ctrKey;

    public AesSiv(byte[] key) {
        if (key.length != 32 && key.length != 64) {
            throw new IllegalArgumentException("invalid AES-SIV key size " + key.length);
        }
        macKey = Arrays.copyOfRange(key, 0, key.length / 2);
        ctrKey = Arrays.copyOfRange(key, key.length / 2, key.length);
    }

    public abstract byte[] cmac(byte[] data) throws GeneralSecurityException;

    public static byte[] dbl(byte[] block) {
        byte[] out = new byte[16];
        for (int i = 0; i < 15; i++) {
            out[i] = (byte) ((block[i] << 1) ^ ((block[i + 1] & 0xff) >>> 7));
        }
        out[15] = (byte) ((block[15] << 1) ^ ((block[0] & 0x80) != 0 ? 0x87 : 0));
        return out;
    }

    public static byte[] xor(byte[] a, byte[] b) {
        byte[] out = a.clone();
        for (int i = 0; i < b.length; i++) {
            out[i] ^= b[i];
        }
        return out;
    }

    public byte[] s2v(byte[] associatedData, byte[] plaintext) throws GeneralSecurityException {
        byte[] d = cmac(BLOCK_ZERO);
        d = xor(dbl(d), cmac(associatedData == null ? new byte[0] : associatedData));
        byte[] t;
        if (plaintext.length >= 16) {
            t = plaintext.clone();
            int off = plaintext.length - 16;
            for (int i = 0; i < 16; i++) {
                t[off + i] ^= d[i];
            }
        } else {
            byte[] padded = new byte[16];
            System.arraycopy(plaintext, 0, padded, 0, plaintext.length);
            padded[plaintext.length] = (byte) 0x80;
            t = xor(dbl(d), padded);
        }
        return cmac(t);
    }

    public byte[] ctr(byte[] siv, byte[] data) throws GeneralSecurityException {
        byte[] iv = siv.clone();
        iv[8] &= 0x7f;
        iv[12] &= 0x7f;
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ctrKey, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] siv = s2v(associatedData, plaintext);
        byte[] body = ctr(siv, plaintext);
        byte[] out = new byte[16 + body.length];
        System.arraycopy(siv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] siv = Arrays.copyOfRange(ciphertext, 0, 16);
        byte[] plaintext = ctr(siv, Arrays.copyOfRange(ciphertext, 16, ciphertext.length));
        if (!MessageDigest.isEqual(siv, s2v(associatedData, plaintext))) {
            throw new GeneralSecurityException("invalid ciphertext");
        }
        return plaintext;
    }
}
