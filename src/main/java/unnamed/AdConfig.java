package unnamed;

/**
 * Identifies one ad response for its adapter: the ad unit id (aai), the request id and the ad
 * format, which is reported by name.
 */
public final class AdConfig {
    public final String aai;
    public final String requestId;
    public final int adFormat;

    public AdConfig(String aai, String requestId, int adFormat) {
        this.aai = aai;
        this.requestId = requestId;
        this.adFormat = adFormat;
    }

    /** The name the ad format is reported by; an unknown format gives "unknown". */
    public static String formatName(int adFormat) {
        switch (adFormat) {
            case 0: return "banner";
            case 1: return "interstitial";
            case 2: return "rewarded";
            case 3: return "rewarded_interstitial";
            case 4: return "native";
            case 6: return "app_open_ad";
            default: return "unknown";
        }
    }
}
