package unnamed;

/** Told when a media source publishes a new timeline. */
public interface MediaSourceListener {
    void onSourceInfoRefreshed(Timeline timeline);
}
