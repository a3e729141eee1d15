/*
 * Concrete EmptyMessageBase that adds no state; its constructor only calls the superclass.
 */
package unnamed;

public final class EmptyProtoHolder extends EmptyMessageBase {
    public EmptyProtoHolder() {
        super();
    }
}
