package unnamed;

/** Holds the ad session its events are about. */
public class SessionHolder {
    public AdSession session;
}
