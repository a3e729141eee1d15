/*
 * Concrete BaseWrapper2 around a GeneratedMessageLite2; it adds nothing to the superclass.
 */
package unnamed;

public final class ProtoWrapper2 extends BaseWrapper2 {
    public ProtoWrapper2(GeneratedMessageLite2 generatedMessageLite) {
        super(generatedMessageLite);
    }
}
