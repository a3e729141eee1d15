package unnamed;

/** The server rejected the request itself (4xx). */
public class ClientFailure extends RequestFailure {
    public ClientFailure() {
    }
}
