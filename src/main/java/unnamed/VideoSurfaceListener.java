package unnamed;

/** Moves its player's video output to the spherical view's surface when that surface changes. */
public final class VideoSurfaceListener {
    public final SurfacePlayer player;

    public VideoSurfaceListener(SurfacePlayer player) {
        this.player = player;
    }

    /** A player whose video goes to a surface. */
    public interface SurfacePlayer {
        void setVideoSurface(android.view.Surface surface);
    }
}
