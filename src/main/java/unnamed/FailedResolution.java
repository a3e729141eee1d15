package unnamed;

/**
 * A connection failure waiting to be resolved, with the id of the client that failed.
 */
public final class FailedResolution {
    public final PlayConnectionResult result;
    public final int clientId;

    public FailedResolution(PlayConnectionResult result, int clientId) {
        this.result = result;
        this.clientId = clientId;
    }
}
