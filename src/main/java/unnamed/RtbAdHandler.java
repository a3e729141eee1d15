package unnamed;

/** Handles a bidding ad once loaded. */
public interface RtbAdHandler {
}
