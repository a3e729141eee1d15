package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is made with: the codec's name, the track format (a MediaFormatInfo), the platform
 * format to configure it with, the output surface and crypto (may be null) and configure flags.
 */
public final class OwnerHolder {
    public final String codecName;
    public final Object format;
    public final MediaFormat mediaFormat;
    public final Surface surface;
    public final MediaCrypto crypto;
    public final int flags;

    public OwnerHolder(String codecName, Object format, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        this.codecName = codecName;
        this.format = format;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
        this.flags = flags;
    }
}
