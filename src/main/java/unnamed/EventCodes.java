package unnamed;

/** The three event codes of an ad format: loaded, failed and the request code. */
public final class EventCodes {
    public final int loadedCode;
    public final int failedCode;
    public final int requestCode;

    public EventCodes(int loadedCode, int failedCode, int requestCode) {
        this.loadedCode = loadedCode;
        this.failedCode = failedCode;
        this.requestCode = requestCode;
    }
}
