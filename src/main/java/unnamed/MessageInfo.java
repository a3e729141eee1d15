package unnamed;

/** Message bookkeeping of the ad SDK, handed from a provider to the task that reports it. */
public class MessageInfo {
}
