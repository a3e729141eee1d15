/*
 * Serves one client connection: run builds an HTTP session over the socket's streams and handles
 * requests one after another until the socket closes. Any exception ends the loop. The shutdown
 * message and read timeouts are expected and not logged, and anything else is logged as severe.
 * The finally block closes the output, the input and the socket, then removes this handler from
 * the server's registry.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.logging.Level;

public final class SocketHandler implements Runnable {
    public final InputStream inputStream;
    public final HttpServer server;
    public final Socket socket;

    public SocketHandler(HttpServer server, InputStream inputStream, Socket socket) {
        this.server = server;
        this.inputStream = inputStream;
        this.socket = socket;
    }

    @Override
    public final void run() {
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            // Each connection gets a new InstallQueue as its session's temp file manager.
            InstallQueue tempFileManager = new InstallQueue();
            HttpSession session = new HttpSession(this.server, tempFileManager, this.inputStream, outputStream, this.socket.getInetAddress());
            while (!this.socket.isClosed()) {
                session.handleRequest();
            }
        } catch (Exception e) {
            if ((!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) && !(e instanceof SocketTimeoutException)) {
                HttpServer.LOGGER.log(Level.SEVERE, "Communication with the client broken, or an bug in the handler code", e);
            }
        } finally {
            HttpServer.closeQuietly(outputStream);
            HttpServer.closeQuietly(this.inputStream);
            HttpServer.closeQuietly(this.socket);
            ((List) this.server.handlerRegistry.handlers).remove(this);
        }
    }
}
