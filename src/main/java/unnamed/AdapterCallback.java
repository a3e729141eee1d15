package unnamed;

/** Where a mediation adapter reports a load (passed to RemoteMediationAdapter.loadAd). */
public interface AdapterCallback {
}
