package unnamed;

/** A remote client interface reached through a binder proxy. */
public interface RemoteInterface extends ClientCallback {
}
