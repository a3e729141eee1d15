package unnamed;

/**
 * readField may throw MalformedDataException on data it cannot parse.
 */
public interface ProtoFieldVisitor {
    void finish();

    void readField(int i, ParsableBytes parsableByteArray) throws MalformedDataException;

    void visit(TimestampAdjuster scratchBuffer, ExtractorOutput extractorOutput, ExtractorContext extractorContext);
}
