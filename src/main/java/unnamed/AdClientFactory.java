package unnamed;

/** Makes an ads client. */
public interface AdClientFactory {
    AdClient obtain();
}
