package unnamed;

/** A new output surface became available. */
public final class OutputSurfaceEvent {
    public final Object outputSurface;

    public OutputSurfaceEvent(Object outputSurface) {
        this.outputSurface = outputSurface;
    }
}
