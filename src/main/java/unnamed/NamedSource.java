package unnamed;

/** A source that its registry knows by name. */
public interface NamedSource {
}
