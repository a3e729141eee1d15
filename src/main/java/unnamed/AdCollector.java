package unnamed;

/** Makes report builders. */
public interface AdCollector {
    TaggedHolder2 newBuilder();
}
