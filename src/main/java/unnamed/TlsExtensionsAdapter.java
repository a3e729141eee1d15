package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsExtensionsAdapter {
    void configureTlsExtensions(SSLSocket s, String host, List protocols) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket s) throws NoSuchMethodException;

    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);
}
