package unnamed;

/** kind 4: the default renderers of a player (video, audio, text). */
public final class RendererFactory {
    public final byte kind;

    public RendererFactory(byte kind) {
        this.kind = kind;
    }
}
