package unnamed;

import android.media.MediaCodec;

/** Encryption data of one input buffer, in the platform's form. */
public final class CryptoInfo {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
