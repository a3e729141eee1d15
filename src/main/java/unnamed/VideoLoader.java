package unnamed;

/** Loads the web view that plays an ad's video. */
public interface VideoLoader {
    Object loadVideoView();
}
