package unnamed;

/** The file is fragmented where an unfragmented one was asked for, or the other way round. */
public final class FragmentationFailure implements FormatSniffFailure, SniffFailureInfo {
    public static final FragmentationFailure FRAGMENTED = new FragmentationFailure(true);
    public static final FragmentationFailure NOT_FRAGMENTED = new FragmentationFailure(false);
    public final boolean fileIsFragmented;

    public FragmentationFailure(boolean fileIsFragmented) {
        this.fileIsFragmented = fileIsFragmented;
    }

    @Override
    public String toString() {
        return fileIsFragmented ? "IsFragmented" : "IsNotFragmented";
    }
}
