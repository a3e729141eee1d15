package unnamed;

public final class ClientConfigBuilder extends BaseViewHolder {
    public ClientConfigBuilder(final GeneratedMessage2 message) {
        super(message);
    }
}
