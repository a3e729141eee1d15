/*
 * A mutable holder for per-connection fields: a session consumer, a handshake flag, pending blocks
 * and a retry count.
 */
package unnamed;

public final class ConnectionState {

    public PairConsumer sessionState;

    public boolean handshakeDone;

    public Dependency[] pendingBlocks;
    public short retryCount;

}
