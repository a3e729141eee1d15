package unnamed;

/** Gathers the sections of a PSI table and hands each complete one to its payload reader. */
public final class SectionReader {
    public final Object payloadReader;

    public SectionReader(Object payloadReader) {
        this.payloadReader = payloadReader;
    }
}
