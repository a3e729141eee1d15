package unnamed;

/** Takes playback signals (e.g. "audio becoming noisy": pause) to run on its thread. */
public interface SignalHost {
    void onSignal(Runnable task);
}
