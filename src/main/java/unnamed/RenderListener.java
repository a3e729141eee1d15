package unnamed;

/** Told about the rendering of an ad. */
public interface RenderListener {
}
