/*
 * Tracks a ready flag and a pending database handle for one parameter set owner.
 */
package unnamed;

public final class LoadState {
    public final ParameterSet owner;
    public boolean ready;
    public DatabaseHandle pending;

    public LoadState(ParameterSet owner) {
        this.pending = null;
        this.owner = owner;
    }
}
