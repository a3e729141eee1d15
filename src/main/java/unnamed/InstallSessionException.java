/*
 * Exception carrying a numeric code; the int code is narrowed to short, so values beyond its range
 * wrap.
 */
package unnamed;

public final class InstallSessionException extends Exception {
    public final short code;

    public InstallSessionException(int code, String detailMessage) {
        super(detailMessage);
        this.code = (short)code;
    }

    public InstallSessionException(int code, Exception cause) {
        super(cause);
        this.code = (short)code;
    }
}
