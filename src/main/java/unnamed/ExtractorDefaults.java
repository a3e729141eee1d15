package unnamed;

/**
 * The order in which the default extractors try a stream, by file type (0 AC3, 1 AC4, 2 ADTS,
 * 3 AMR, 4 FLAC, 5 FLV, 6 Matroska, 7 MP3, 8 MP4, 9 Ogg, 10 PS, 11 TS, 12 WAV, 14 JPEG, 16 AVI,
 * 17 PNG, 18 WebP, 19 BMP, 20 HEIF, 21 AVIF).
 */
public final class ExtractorDefaults {
    public static final int[] typeOrder = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 14, 17, 18, 19, 20, 21};

    private ExtractorDefaults() {
    }
}
