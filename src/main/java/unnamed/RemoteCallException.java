package unnamed;

/** A remote call failed; the cause is the RemoteException. */
public final class RemoteCallException extends Exception {
    public RemoteCallException(Throwable cause) {
        super(cause);
    }
}
