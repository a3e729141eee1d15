package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the app-wide quirk settings; DEFAULT starts with the defaults (device quirks apply). */
public final class QuirkSettingsStore {
    public static final QuirkSettingsStore DEFAULT = new QuirkSettingsStore(new QuirkSet());
    public final Observable observable;

    public QuirkSettingsStore(QuirkSet settings) {
        observable = new Observable(settings);
    }

    public void set(QuirkSet settings) {
        observable.state.set(settings);
    }

    public QuirkSet get() {
        Object state = observable.state.get();
        return state instanceof QuirkSet ? (QuirkSet) state : null;
    }

    /** The current value, or an ErrorState. */
    public static final class Observable {
        public final AtomicReference<Object> state;

        public Observable(Object initial) {
            state = new AtomicReference<>(initial);
        }
    }
}
