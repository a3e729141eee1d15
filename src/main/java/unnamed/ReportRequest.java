package unnamed;

import java.io.InputStream;
import java.util.List;

/**
 * A report or HTTP exchange. As an HTTP response: statusCode, headerList, content and its length.
 * As a crash/metrics report: the sender, the encoded payload, its category and code; send() hands
 * it to the sender. As an error report: a code and the failure.
 */
public final class ReportRequest {
    public Object sender;
    public byte[] payload;
    public String category;
    public int code;
    public Object error;
    public int statusCode;
    public List headerList;
    public InputStream content;
    public int contentLength;

    public ReportRequest(Object sender, byte[] payload) {
        this.sender = sender;
        this.payload = payload;
    }

    public ReportRequest(int code, Object error) {
        this.code = code;
        this.error = error;
    }

    public ReportRequest(int statusCode, List headerList, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headerList = headerList;
        this.contentLength = contentLength;
        this.content = content;
    }

    /** Hands the report to its sender (a ValueConsumer); without one it is dropped. */
    public void send() {
        if (sender instanceof ValueConsumer) {
            ((ValueConsumer) sender).accept(this);
        }
    }
}
