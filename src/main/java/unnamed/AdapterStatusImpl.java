/*
 * Immutable AdapterStatus for the ads SDK initialization API: the state, description and latency
 * given to the constructor are kept in final fields and returned unchanged by the three getters.
 */
package unnamed;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusImpl implements AdapterStatus {
    public final String description;
    public final State initializationState;
    public final int latency;

    public AdapterStatusImpl(State state, String description, int latency) {
        this.initializationState = state;
        this.description = description;
        this.latency = latency;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final State getInitializationState() {
        return this.initializationState;
    }

    @Override
    public final int getLatency() {
        return this.latency;
    }
}
