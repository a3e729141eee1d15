package unnamed;

/**
 * Details of a FormatSniffFailure, given by the text of the object.
 */
public interface SniffFailureInfo {
}
