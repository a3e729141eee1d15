package unnamed;

/** A device-specific camera workaround; the quirk list is searched by class. */
public interface Quirk {
}
