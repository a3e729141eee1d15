package unnamed;

/** The last result a holder saw: its code and message. */
public final class ResultInfo {
    public final int code;
    public final String message;

    public ResultInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
