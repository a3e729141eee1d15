package unnamed;

/** The format of a track as the player knows it: its sample MIME type. */
public final class MediaFormatInfo {
    public final String sampleMimeType;

    public MediaFormatInfo(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
