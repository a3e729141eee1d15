package unnamed;

/**
 * The head of an answer, as ResponseCache keeps it: status, final address, type, total length
 * (-1 when unknown) and disposition.
 */
public final class ContentMeta {
    public final int code;
    public final String url;
    public final String contentType;
    public final long contentLength;
    public final String contentDisposition;

    public ContentMeta(int code, String url, String contentType, long contentLength, String contentDisposition) {
        this.code = code;
        this.url = url;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.contentDisposition = contentDisposition;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
