package unnamed;

/** Told about the events of an ad. */
public interface AdEventListener {
}
