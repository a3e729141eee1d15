/*
 * Adds nothing to BaseWrapper2 beyond passing a GeneratedMessageLite2 message to it.
 */
package unnamed;

public final class WrappedSource extends BaseWrapper2 {
    public WrappedSource(GeneratedMessageLite2 message) {
        super(message);
    }
}
