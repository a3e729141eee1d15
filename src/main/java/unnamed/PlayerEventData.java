package unnamed;

/**
 * A video size change to tell the player's listeners about.
 */
public final class PlayerEventData {
    public final int width;
    public final int height;

    public PlayerEventData(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
