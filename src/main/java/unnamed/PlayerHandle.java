package unnamed;

/** The player's listener side, holding the surface callback that reaches the player view. */
public final class PlayerHandle {
    public final Object surface;

    public PlayerHandle(SurfaceCallback surface) {
        this.surface = surface;
    }
}
