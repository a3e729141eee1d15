package unnamed;

/** Renders ads through its delegate (a RenderDelegate). */
public final class AdRenderer {
    public final Object delegate;

    public AdRenderer(Object delegate) {
        this.delegate = delegate;
    }
}
