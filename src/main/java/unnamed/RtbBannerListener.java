package unnamed;

/** An adapter listener for a bidding banner; setHandler gives it the handler of the loaded ad. */
public class RtbBannerListener implements AdapterLoadListener {
    public RtbAdHandler handler;

    public void setHandler(RtbAdHandler handler) {
        this.handler = handler;
    }
}
