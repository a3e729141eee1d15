package unnamed;

/** Told about the pings of an ad event. */
public interface PingListener {
}
