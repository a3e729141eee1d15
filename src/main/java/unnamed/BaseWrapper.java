package unnamed;

/**
 * Adds nothing of its own and passes the message to BaseViewHolder.
 */
public class BaseWrapper extends BaseViewHolder {
    public BaseWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
