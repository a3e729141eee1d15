package unnamed;

/**
 * One request for an ad render; compared by identity to tell the current request from a stale one.
 */
public class AdRequest {
}
