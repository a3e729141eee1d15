package unnamed;

/** Told that the remote side went away, with the error it left. */
public interface DisconnectListener {
    void resetAndNotify(PlayConnectionResult response);
}
