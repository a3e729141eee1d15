package unnamed;

/** The codewords of a symbol could not be corrected. */
public final class ChecksumException extends Exception {
    private static final ChecksumException INSTANCE = new ChecksumException();

    private ChecksumException() {
        super("checksum", null, false, false);
    }

    public static ChecksumException getInstance() {
        return INSTANCE;
    }
}
