package unnamed;

/** The toolbar shown over an ad web view. */
public interface AdToolbar {
}
