package unnamed;

/** Sends measurement requests (EmbraveAdRunnable kind 3): host = the service state (worker, log). */
public class NetworkClient {
    public Object host;
}
