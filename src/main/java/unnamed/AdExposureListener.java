package unnamed;

/** Told when an ad's on-screen state changes (shown, hidden, moved). */
public interface AdExposureListener {
    void onAdStateChanged(AdStateEvent event);
}
