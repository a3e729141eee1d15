package unnamed;

/** What is known of a resource entry on this device: its stored progress value. */
public final class BiInfo1 {
    public long storedPb;
}
