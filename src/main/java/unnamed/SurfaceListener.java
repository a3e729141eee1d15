package unnamed;

/** A video output's listener on a surface view: owner is the player its surface goes to. */
public final class SurfaceListener {
    public final PlaybackController owner;

    public SurfaceListener(PlaybackController owner) {
        this.owner = owner;
    }
}
