package unnamed;

/**
 * Hears the steps of an ads initialization run: start and end of the run, and per key (an adapter
 * or signal name) a prefixed step, a suffixed step, a marker, or a key with a value.
 */
public interface AnalyticsListener {
    void addEnd();

    void addMarker(String str);

    void addPair(String key, String value);

    void addPrefixed(String str);

    void addStart();

    void addSuffixed(String str);
}
