package unnamed;

/** The channel to the ad validator page (messages are maps). */
public final class ValidatorBridge {
    public interface Channel {
        void send(java.util.Map message);
    }

    public final Channel channel;

    public ValidatorBridge(Channel channel) {
        this.channel = channel;
    }
}
