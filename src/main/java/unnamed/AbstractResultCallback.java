package unnamed;

/** A callback of an HttpRequest (see DoubleBits): onSuccess with the answer, onFailure on an error. */
public abstract class AbstractResultCallback extends ResponseCallback {
}
