package unnamed;

/** Signal source for the network state. */
public final class NetworkSignal {
}
