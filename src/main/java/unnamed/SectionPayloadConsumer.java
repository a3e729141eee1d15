package unnamed;

/** Reads the payload of PSI table sections. */
public interface SectionPayloadConsumer {
    /** Called once before any section, with the output tracks are made on. */
    void onEvent(TimestampAdjuster timestampAdjuster, ExtractorOutput output, ByteInput idGenerator);

    /** Reads one complete section. */
    void parseHeaders(ParsableBytes data);
}
