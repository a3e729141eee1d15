package unnamed;

/** An MP4 box whose size is smaller than its header allows. */
public final class BoxSizeFailure implements FormatSniffFailure, SniffFailureInfo {
    public final int atomType;
    public final long atomSize;
    public final int minimumHeaderSize;
    public final byte kind;

    public BoxSizeFailure(int atomType, long atomSize, int minimumHeaderSize, byte kind) {
        this.atomType = atomType;
        this.atomSize = atomSize;
        this.minimumHeaderSize = minimumHeaderSize;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "AtomSizeTooSmall{atomType=" + BrandFormatter.brandToString(atomType) + ", atomSize=" + atomSize
                + ", minimumHeaderSize=" + minimumHeaderSize + '}';
    }
}
