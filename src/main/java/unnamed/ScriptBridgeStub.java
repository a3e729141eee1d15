/*
 * Subclass of CopyOnWriteMessageBuilder that only forwards its HolderSource to the parent.
 */
package unnamed;

public final class ScriptBridgeStub extends CopyOnWriteMessageBuilder {
    public ScriptBridgeStub(HolderSource source) {
        super(source);
    }
}
