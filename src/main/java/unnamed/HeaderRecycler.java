package unnamed;

import androidx.recyclerview.widget.r;

public final class HeaderRecycler extends r {
    public final ClientConfig host;

    /**
     * Passes the host's root to the base constructor and keeps the host.
     */
    public HeaderRecycler(ClientConfig host) {
        super(host.root);
        this.host = host;
    }
}
