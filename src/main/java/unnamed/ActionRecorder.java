/*
 * Implements the analytics listener by turning each call into an action object and passing it to
 * the inherited dispatch, which works on the set given to the constructor. Start and end go out as
 * shared constants, and each other call builds a new action.
 */
package unnamed;

import java.util.Set;

public final class ActionRecorder extends AbstractSetHolder implements AnalyticsListener {
    public ActionRecorder(Set set) {
        super(set);
    }

    @Override
    public final void addEnd() {
        dispatch(CommonConstants.END);
    }

    @Override
    public final void addMarker(String str) {
        // Markers have no action class here, so a lambda casts each receiver back to
        // AnalyticsListener and repeats the call on it.
        dispatch(listener -> ((AnalyticsListener) listener).addMarker(str));
    }

    @Override
    public final void addPair(String key, String value) {
        PairAction pairAction = new PairAction(key, value);
        dispatch(pairAction);
    }

    @Override
    public final void addPrefixed(String str) {
        dispatch(new PrefixedAction(str, (byte) 1));
    }

    @Override
    public final void addStart() {
        dispatch(StartActions.START);
    }

    @Override
    public final void addSuffixed(String str) {
        dispatch(new SuffixedAction(str, (byte) 2));
    }
}
