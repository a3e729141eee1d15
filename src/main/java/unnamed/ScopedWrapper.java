/*
 * Passes its GeneratedMessageLite2 argument unchanged to the BaseWrapper2 constructor.
 */
package unnamed;

public final class ScopedWrapper extends BaseWrapper2 {
    public ScopedWrapper(GeneratedMessageLite2 subscriptions) {
        super(subscriptions);
    }
}
