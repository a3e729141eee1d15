package unnamed;

/** Maps an audio MIME type to the platform's AudioFormat encoding (0 when none fits). */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    public static int getEncoding(String mimeType, String codecs) {
        switch (mimeType) {
            case "audio/eac3":
                return 6;
            case "audio/eac3-joc":
                return 18;
            case "audio/ac3":
                return 5;
            case "audio/ac4":
                return 17;
            case "audio/vnd.dts":
                return 7;
            case "audio/vnd.dts.hd":
                return 8;
            case "audio/true-hd":
                return 14;
            case "audio/mpeg":
                return 9;
            case "audio/opus":
                return 20;
            case "audio/mp4a-latm":
                if (codecs == null) {
                    return 0;
                }
                if (codecs.startsWith("mp4a.40.2")) {
                    return 10;
                }
                if (codecs.startsWith("mp4a.40.5")) {
                    return 11;
                }
                if (codecs.startsWith("mp4a.40.29")) {
                    return 12;
                }
                if (codecs.startsWith("mp4a.40.39")) {
                    return 15;
                }
                if (codecs.startsWith("mp4a.40.42")) {
                    return 16;
                }
                return 0;
            default:
                return 0;
        }
    }
}
