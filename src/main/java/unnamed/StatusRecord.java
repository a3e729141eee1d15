package unnamed;

/** A status: code, sub-code, time (-1 unknown), message and whether it is final. */
public final class StatusRecord {
    public final int code;
    public final int subCode;
    public final long time;
    public final String message;
    public final boolean done;

    public StatusRecord(int code, int subCode, long time, String message, boolean done) {
        this.code = code;
        this.subCode = subCode;
        this.time = time;
        this.message = message;
        this.done = done;
    }
}
