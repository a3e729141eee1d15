package unnamed;

/** Builds the content value it was given. */
public interface BuilderSource {
    ContentWrapper build();
}
