package unnamed;

/** Holds an ad video view's player once it is made (null before). */
public final class PlayerHolder {
    public PlayerCore player;
}
