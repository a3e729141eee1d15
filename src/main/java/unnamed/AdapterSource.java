package unnamed;

/** Where a loaded adapter's ad came from. */
public interface AdapterSource {
}
