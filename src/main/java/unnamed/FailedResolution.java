package unnamed;

/**
 * A connection failure waiting to be resolved, with the id of the client that failed.
 */
public final class FailedResolution {
    public final RemoteException2 result;
    public final int clientId;

    public FailedResolution(RemoteException2 result, int clientId) {
        this.result = result;
        this.clientId = clientId;
    }
}
