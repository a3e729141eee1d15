package unnamed;

/** Supplies the extractors a progressive media source reads its container with. */
public final class ExtractorsProvider {
    public final MediaExtractorSet extractors;

    public ExtractorsProvider() {
        this.extractors = new MediaExtractorSet();
    }

    public ExtractorsProvider(MediaExtractorSet extractors) {
        this.extractors = extractors;
    }
}
