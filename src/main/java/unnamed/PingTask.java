/*
 * Queues a ping for a PingConnection, allowing at most one unacknowledged ping at a time, and
 * turns the inherited timeout check into a SocketTimeoutException. The ping counter and its
 * deadline live on the connection's shared state and are changed only under that state's lock.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingTask extends AbstractTask {
    public final PingConnection connection;

    public PingTask(PingConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void sendPing() {
        connection.updateState(9);
        ConnectionState2 connectionState = connection.connectionState;

        synchronized (connectionState) {
            // An unacknowledged ping is still pending, for example pingCount 3 against
            // lastAckedPing 2, so nothing new is queued.
            if (connectionState.lastAckedPing < connectionState.pingCount) {
                return;
            }
            connectionState.pingCount++;
            connectionState.nextTimeout = System.nanoTime() + 1_000_000_000L; // 1 second
        }

        String label = TextUtil.buildPingLabel(new StringBuilder(), connectionState.connectionName, " ping");
        // Post the ping message with no delay
        connectionState.taskQueue.post(new PingMessage(label, connectionState, (byte) 1), 0L);
    }

    public final void checkTimeout() throws SocketTimeoutException {
        if (isTimedOut()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
