/*
 * Source of socket adapters that builds a new ConscryptSocketAdapter whatever socket it is given,
 * and answers false from matchesSocket for every socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SocketAdapterFactory implements SocketAdapterSource {
    @Override // unnamed.SocketAdapterSource
    public final SocketAdapter create(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }

    @Override // unnamed.SocketAdapterSource
    public final boolean matchesSocket(SSLSocket socket) {
        boolean available = SocketPlatform.available;
        return false;
    }
}
