package unnamed;

/** A callback of an HttpRequest whose answer is a JSON object (see DoubleBits). */
public abstract class ResponseCallback extends DoubleBits {
}
