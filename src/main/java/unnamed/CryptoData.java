package unnamed;

import android.media.MediaCodec;

/** The encryption of one input sample: mode, key, iv and the clear/encrypted byte counts. */
public final class CryptoData {
    public final int mode;
    public final byte[] key;
    public final byte[] iv;
    public final int[] numBytesOfClearData;
    public final int[] numBytesOfEncryptedData;

    public CryptoData(int mode, byte[] key, byte[] iv, int[] numBytesOfClearData, int[] numBytesOfEncryptedData) {
        this.mode = mode;
        this.key = key;
        this.iv = iv;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
    }

    public MediaCodec.CryptoInfo toCryptoInfo() {
        MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
        info.set(numBytesOfClearData.length, numBytesOfClearData, numBytesOfEncryptedData, key, iv, mode);
        return info;
    }
}
