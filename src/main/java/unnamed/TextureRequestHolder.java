package unnamed;

/** A surface request made for a TextureView surface (its owner). */
public final class TextureRequestHolder {
    public final TextureViewSurface owner;

    public TextureRequestHolder(TextureViewSurface owner) {
        this.owner = owner;
    }
}
