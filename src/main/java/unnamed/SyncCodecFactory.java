package unnamed;

import android.media.MediaCodec;

import java.io.IOException;

/**
 * Makes a codec by name, configures and starts it, and hands it out through the synchronous
 * adapter (ResourceHolder2 over the codec). A failure releases the codec.
 */
public final class SyncCodecFactory implements CodecAdapterFactory {
    public final byte kind;

    public SyncCodecFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public CodecAdapter createAdapter(OwnerHolder config) throws IOException {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createByCodecName(config.codecName);
            codec.configure(config.mediaFormat, config.surface, config.crypto, config.flags);
            codec.start();
            return new ResourceHolder2(codec, null, this.kind);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }
}
