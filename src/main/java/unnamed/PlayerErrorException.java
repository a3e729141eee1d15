package unnamed;

/** A playback error raised while the player handles a message or renders. */
public class PlayerErrorException extends Exception {
    public PlayerErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
