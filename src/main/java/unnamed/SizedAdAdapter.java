/*
 * Adapter that reports its refresh interval by reading the owner's refreshInterval field on every
 * call, so later changes to the owner show through.
 */
package unnamed;

public final class SizedAdAdapter extends ProtoAdapter {
    public final RtbAdOwner interscrollerOwner;

    public SizedAdAdapter(RtbAdOwner rtbAdOwner, SeekMap2 adapterHolder) {
        super(adapterHolder);
        this.interscrollerOwner = rtbAdOwner;
    }

    @Override // unnamed.ProtoAdapter
    public final long getRefreshInterval() {
        return this.interscrollerOwner.refreshInterval;
    }
}
