/*
 * Decoder that hands either a ByteBuffer or a ParcelFileDescriptor source, chosen by typeSelector,
 * to a BitmapSampler for downsampled decoding. Both paths pass along the sampler's parsers and
 * pool and the default callbacks; they differ only in how the source is wrapped.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoder3 implements SourceDecoder {
    /**
     * 0. ByteBuffer
     * 1. ParcelFileDescriptor
     */
    public final byte typeSelector;
    public final BitmapSampler downsampler;

    public ImageDecoder3(BitmapSampler downsampler, byte typeSelector) {
        this.typeSelector = typeSelector;
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        switch (typeSelector) {
            case 0:
                // The cast fails with ClassCastException if the source is not a ByteBuffer;
                // otherwise any buffer is accepted.
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return true;
            default:
                ParcelFileDescriptor parcel = (ParcelFileDescriptor) source;
                String deviceManufacturer = Build.MANUFACTURER;
                // A descriptor is refused when the manufacturer matches one of two fixed values
                // and the file is larger than 536870912 bytes; otherwise it is accepted unless
                // Build.FINGERPRINT equals a fixed string.
                return ("".equalsIgnoreCase(deviceManufacturer) || "HONOR".equalsIgnoreCase(deviceManufacturer))
                        && parcel.getStatSize() > 536870912L
                        ? false : !"robolectric".equals(Build.FINGERPRINT);
        }
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (typeSelector) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                BitmapSampler bufferDownsampler = this.downsampler;
                // Wraps the buffer in a GifDoneBinding of kind 13 that carries the sampler's
                // parsers and pool.
                return bufferDownsampler.decode(
                        new GifDoneBinding((byte) 13, byteBuffer, bufferDownsampler.parsers, bufferDownsampler.pool, false),
                        width,
                        height,
                        options,
                        BitmapSampler.defaultCallbacks);
            default:
                ParcelFileDescriptor parcel = (ParcelFileDescriptor) source;
                BitmapSampler parcelDownsampler = this.downsampler;
                AdRequestProvider reader = new AdRequestProvider();
                // The pool must be non-null before the reader takes it; the parsers are not
                // checked.
                Checks.notNull(parcelDownsampler.pool, "Argument must not be null");
                reader.pool = parcelDownsampler.pool;
                reader.parsers = parcelDownsampler.parsers;
                reader.rewinder = new com.bumptech.glide.load.data.a(parcel);
                return parcelDownsampler.decode(reader, width, height, options, BitmapSampler.defaultCallbacks);
        }
    }
}
