package unnamed;

public final class RequestException extends Exception {
}
