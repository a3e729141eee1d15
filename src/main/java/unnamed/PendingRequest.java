package unnamed;

/**
 * Decoder counters of a renderer. Writers update them under the object's lock; a reader takes and
 * drops the lock first so it sees every update made before.
 */
public class PendingRequest {
}
