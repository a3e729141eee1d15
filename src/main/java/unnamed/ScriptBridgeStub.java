/*
 * Minimal view holder that passes its HolderSource straight to BaseViewHolder.
 */
package unnamed;

public final class ScriptBridgeStub extends BaseViewHolder {
    public ScriptBridgeStub(HolderSource source) {
        super(source);
    }
}
