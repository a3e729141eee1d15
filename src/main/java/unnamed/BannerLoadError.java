package unnamed;

/**
 * Why a LevelPlay banner failed to load: the network's error code and message.
 */
public final class BannerLoadError {
    public final int errorCode;
    public final String errorMessage;

    public BannerLoadError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayAdError(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
