package unnamed;

/** Hands an ad's timed events to its delegate. */
public class AdEventHandler {
    public Delegate delegate;

    public interface Delegate {
        void onEvent(long time, boolean flag);
    }
}
