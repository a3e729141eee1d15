package unnamed;

/** Renders an ad of one format from its request and config, reporting to listener. */
public interface RenderDelegate {
    void render(AdRequest request, ServerAdConfig config, RenderListener listener) throws RenderException;
}
