/*
 * An immutable snapshot of a ReadOptionsBuilder's settings, copied field by field in the
 * constructor.
 */
package unnamed;

import java.util.Objects;

public final class ReadOptions {
    public final int mode;
    public final int flags;
    public final int count;
    public final long timeoutMillis;
    public final long readTimeout;
    public final long writeTimeout;
    public final long pingInterval;
    public final ConfigSection protocol;
    public final boolean retryOnFailure;
    public final boolean followRedirects;
    public final int port;
    public final Section[] sections;
    public final ConnectionPool proxy;
    public final ConnectionPool sslSocketFactory;

    public ReadOptions(ReadOptionsBuilder builder) {
        mode = builder.mode;
        flags = builder.flags;
        timeoutMillis = builder.timeoutMillis;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        pingInterval = builder.pingInterval;
        // Only protocol is checked: a null there throws NullPointerException, while every other
        // reference field may be null.
        protocol = Objects.requireNonNull((ConfigSection) builder.protocol);
        retryOnFailure = builder.retryOnFailure;
        // The array reference is shared with the builder, so later changes to its elements show
        // through here.
        sections = (Section[]) builder.sections;
        port = builder.port;
        proxy = (ConnectionPool) builder.proxy;
        sslSocketFactory = (ConnectionPool) builder.sslSocketFactory;
        followRedirects = builder.followRedirects;
        count = builder.count;
    }
}
