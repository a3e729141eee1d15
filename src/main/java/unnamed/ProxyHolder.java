/*
 * View holder that passes its message straight to BaseViewHolder and adds nothing of its own.
 */
package unnamed;

public final class ProxyHolder extends BaseViewHolder {
    public ProxyHolder(GeneratedMessage2 message) {
        super(message);
    }
}
