package unnamed;

/** The ad SDK's clearcut logger, loaded from a dynamite module. */
public interface ClearcutLogger {
}
