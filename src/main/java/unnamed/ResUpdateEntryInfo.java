package unnamed;

/** A package's resource update as recorded on this device: its size in bytes (-1 unknown) and stored progress. */
public final class ResUpdateEntryInfo {
    public long size;
    public long storedPb;
}
